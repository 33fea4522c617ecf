/*
 * Runs a phone weather lookup: a splash screen leads to an SVG menu, whose weather button opens a
 * form where the user types a city. Pressing Show goes through a wait screen, and when that screen
 * reports success, parseDocument fetches an XML feed over HTTP. xmlHandler then copies selected
 * element texts into this MIDlet's fields. Those shared fields drive one of two screens, chosen by
 * whether weatherIconUrl was filled: the result canvas (TextCanvas) or the not-found canvas
 * (TextCanvas1). Getters build screens and commands lazily, except the three canvas commands and
 * both canvases, which constructorMainApp must create first; startApp and exitMIDlet wrap the app
 * in VservManager calls set up through configHashTable.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.m2g.SVGImage;
import javax.microedition.midlet.MIDlet;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.netbeans.microedition.lcdui.SplashScreen;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.svg.SVGActionListener;
import org.netbeans.microedition.svg.SVGButton;
import org.netbeans.microedition.svg.SVGComponent;
import org.netbeans.microedition.svg.SVGForm;
import org.netbeans.microedition.util.SimpleCancellableTask;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Acts as both the MIDlet and the CommandListener for the splash screen, the weather form and the
 * wait screen; the two canvases install their own listeners.
 */
public class PocketWeather extends MIDlet implements CommandListener  {
	private boolean midletPaused = false;
	/**
	 * Commands for the canvases. They are created in constructorMainApp rather than lazily because
	 * the canvas constructors add them directly, so they must exist before either canvas is built.
	 */
	private Command Backk,Face,Try;
	private Alert alertnew;
	private Font font ;
	private Date date;
	private int width;
	private int height;
	private StreamConnection sc;
	/**
	 * Receives every value xmlHandler captures, in document order. It is only ever appended to, so
	 * it keeps values from every lookup.
	 */
	private Vector Result;
	private String query;
	/**
	 * Text of the matching feed elements, written by xmlHandler and read by TextCanvas.paint. A
	 * field keeps its earlier value when a later lookup fails or lacks that element.
	 */
	private String temp_C;
	/**
	 * Doubles as the success flag: it starts empty, is reset to empty by the result canvas's Back
	 * command, and only a non-blank weatherIconUrl element fills it, so an empty value after
	 * parsing selects the not-found canvas.
	 */
	private String weatherIconUrl;
	private String weatherDesc;
	private String windspeedKmph;
	private String winddirPoint;
	private String humidity;
	private String tempMaxC;
	private String tempMinC;
	private String temp_F;
	private String tempMaxF;
	private String tempMinF;
	private String cloudcover;
	private Image notFoundImage,currentImage;
	/**
	 * Ten background colours cycled by the Face command; backgroundIndex stays within 0 to 9
	 * because TextCanvas wraps it.
	 */
	private int[] backgroundColors;
	private int backgroundIndex ; 
	/**
	 * Resource path of the condition icon picked from weatherDesc; Icon holds the image loaded
	 * from it, which TextCanvas draws.
	 */
	private String statusImage;
	private Image Icon;
	/**
	 * Counts Show presses on the weather form, blank or not; commandAction uses it as an exit
	 * limit.
	 */
	private int counter;
    
    private Command exitCommand;
    private Command Back;
	private Command Show;
    private SplashScreen splashScreen;
    private SVGForm MainForm;
    private SVGButton bt_weather;
    private SVGButton bt_help;
    private SVGButton bt_about;
    private SVGButton bt_exit;
    private Form WeatherForm;
    private TextField txt_weather;
    private ImageItem imageItem;
    private Alert HelpAlert;
    private Alert AboutAlert;
    private WaitScreen waitScreen;
    private Image image1;
    private SVGImage svgImage1;
    private Image image2;
    private Ticker ticker;
	private Canvas canvas;
    private Canvas canvas1;
	private SimpleCancellableTask task;
    private Image image3;
	/**
	 * Settings handed to VservManager, rebuilt from scratch in startApp and in exitMIDlet with the
	 * start and end templates respectively.
	 */
	static Hashtable configHashTable;
    /**
     * Set by the first startApp that reaches the VservManager path, so later startApp calls return
     * without creating a second VservManager.
     */
    static boolean isStartInstanceRunning;
	
    /**
     * Initilizes the application.
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {
    }
	
    /**
     * The splash is the entry screen; its dismiss command leads to the SVG menu through
     * commandAction.
     */
    public void startMIDlet() {
        switchDisplayable(null, getSplashScreen());
    }
	
    public void resumeMIDlet() {
    }

	
    /**
     * With an alert, Display shows the alert first and moves to nextDisplayable once it is
     * dismissed; without one, the switch is immediate.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null)
            display.setCurrent(nextDisplayable);
        else
            display.setCurrent(alert, nextDisplayable);
    }
	
    /**
     * Routes commands by their source screen: the weather form (Back or Show), the splash
     * (dismiss) and the wait screen (success), which is where the lookup actually runs.
     */
    public void commandAction(Command command, Displayable displayable) {
        if(displayable == WeatherForm) {
			// Back clears the typed city so the form opens empty next time.
			if(command == Back) {
				txt_weather.setString("");
                switchDisplayable(null,getMainForm().getSvgCanvas());
			} else if(command == Show) {
				// Show presses are capped. counter starts at 0 and is checked before it is
				// incremented, so presses 1 to 12 proceed and leave counter at 12, and the 13th
				// press sees 12 > 11 and exits the app.
				if(counter > 11){
					exitMIDlet();
				} else{
					counter++;
					// Only whitespace counts as empty. The alert is shown with no next screen, so
					// after dismissal Display returns to the screen that was current, the weather
					// form.
					if(txt_weather.getString().trim().equals("")){
						alertnew  = new Alert("City Not Found...!","Please Enter City Name",null,null);	
						alertnew.setTimeout(Alert.FOREVER);
                        alertnew.setType(AlertType.ERROR);
                        switchDisplayable(null,alertnew);
					} else{
						// A non-blank city goes to the wait screen; the fetch happens later, when
						// that screen reports SUCCESS_COMMAND.
						switchDisplayable(null,getWaitScreen());
					}
				}
			}  
		} else if(displayable == splashScreen ) {
			if (command == SplashScreen.DISMISS_COMMAND){
                switchDisplayable(null, getMainForm().getSvgCanvas());
			}
		} else if (displayable == waitScreen ) {
            if(command == WaitScreen.FAILURE_COMMAND){} 
			else if(command == WaitScreen.SUCCESS_COMMAND){
				 System.out.println("morgan");
               // Runs the HTTP fetch and the parse synchronously inside this listener. Afterwards
               // the fields hold the new values, or their old ones if the request threw.
               parseDocument();
		  // An empty weatherIconUrl means no icon text was parsed, for example because the request
		  // threw; TextCanvas1 then shows the not-found image.
		  if(weatherIconUrl.equals("")){
			  System.out.println("if condition");
               switchDisplayable(null, canvas1);
		  } else{
              
		     // Exact, case-sensitive matches on the description. For example, "Light rain shower"
		     // maps to /rain.png, while any text not listed, such as "Overcast", falls through to
		     // /default.png.
		     if (weatherDesc.equals("Sunny")) {
			    statusImage = "/sunny.png";
		     } else if (weatherDesc.equals("Patchy rain nearby")){
			    statusImage = "/rain.png";
		     } else if (weatherDesc.equals("Partly Cloudy")) {
			    statusImage = "/partlyclaudy.png";
		     } else if (weatherDesc.equals("Light rain shower")) {
			    statusImage = "/rain.png";
		     } else if (weatherDesc.equals("Moderate or heavy rain shower")) {
			    statusImage = "/heavyrain.png";
		     } else if (weatherDesc.equals("Patchy light rain in area with thunder")) {
			    statusImage = "/rain.png";
		     } else if (weatherDesc.equals("Torrential rain shower")) {
			    statusImage = "/heavyrain.png";
		     } else if (weatherDesc.equals("Heavy rain")) {
			    statusImage = "/heavyrain.png";
		     } else {
			    statusImage = "/default.png";
		     }
		     try {
			   // If loading fails, the trace is printed and Icon keeps whatever it held before,
			   // which may be null on the first lookup.
			   Icon= Image.createImage(statusImage);				
		     } catch (IOException ex) { 
			   ex.printStackTrace();
		     }				
                switchDisplayable(null, canvas);
		  }
            }
        }
    }	
	
    public Command getExitCommand() {
        if (exitCommand == null)
            exitCommand = new Command("Exit", Command.EXIT, 0);
        return exitCommand;
    }
	
	/**
	 * Show and Back are created once and reused so that commandAction can compare them by
	 * reference.
	 */
	public Command getShow() {
        if (Show == null)        
		Show = new Command("Show", Command.OK, 0);
        return Show;
    }
	
	public Command getBack() {
        if (Back == null) 
		Back = new Command("Back", Command.BACK, 0);
        return Back;
    }
	
    /**
     * A full-screen splash whose listener is this MIDlet, so DISMISS_COMMAND reaches
     * commandAction.
     */
    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(getDisplay());
            splashScreen.setTitle("splashScreen");
            splashScreen.setCommandListener(this);
            splashScreen.setFullScreenMode(true);
            splashScreen.setImage(getImage1());
        }
        return splashScreen;
    }
	
    /**
     * The field is assigned before the buttons are added because each button getter calls
     * getMainForm again. With the field already set, that call returns this same form instead of
     * recursing.
     */
    public SVGForm getMainForm() {
        if (MainForm == null) {
            MainForm = new SVGForm(getSvgImage1(), getDisplay());
            MainForm.setTitle("svgForm");
            MainForm.setFullScreenMode(true);
            MainForm.add(getBt_weather());
            MainForm.add(getBt_about());
            MainForm.add(getBt_help());
            MainForm.add(getBt_exit());
        }
        return MainForm;
    }
	
    /**
     * The id "button_0" names an element in the SVG loaded from /MainForm.svg; each button binds
     * by such an id, so the ids here and in the SVG must match.
     */
    public SVGButton getBt_weather() {
        if (bt_weather == null) {
            bt_weather = new SVGButton(getMainForm(), "button_0");
            bt_weather.addActionListener(new SVGActionListener() {
                public void actionPerformed(SVGComponent svgComponent) {
                    switchDisplayable(null, getWeatherForm());
                }
            });
        }
        return bt_weather;
    }
	
    /**
     * About and help both pass the menu canvas as the next screen, so dismissing either alert
     * returns to the menu.
     */
    public SVGButton getBt_about() {
        if (bt_about == null) {
            bt_about = new SVGButton(getMainForm(), "button_1");
            bt_about.addActionListener(new SVGActionListener() {
                public void actionPerformed(SVGComponent svgComponent) {
                    switchDisplayable(getAboutAlert(), getMainForm().getSvgCanvas());
                }
            });
        }
        return bt_about;
    }
	
    public SVGButton getBt_help() {
        if (bt_help == null) {
            bt_help = new SVGButton(getMainForm(), "button_2");
            bt_help.addActionListener(new SVGActionListener() {
                public void actionPerformed(SVGComponent svgComponent) {
                    switchDisplayable(getHelpAlert(), getMainForm().getSvgCanvas());
                }
            });
        }
        return bt_help;
    }
	
    /**
     * Exit goes through exitMIDlet, the same path used when the Show limit is reached.
     */
    public SVGButton getBt_exit() {
        if (bt_exit == null) {
            bt_exit = new SVGButton(getMainForm(), "button_3");
            bt_exit.addActionListener(new SVGActionListener() {
                public void actionPerformed(SVGComponent svgComponent) {
                    exitMIDlet();
                }
            });
        }
        return bt_exit;
    }
	
    /**
     * The ticker and both commands are attached once. commandAction and the canvases identify this
     * form by reference, so it must stay this cached instance.
     */
    public Form getWeatherForm() {
        if (WeatherForm == null) {
            WeatherForm = new Form("Weather", new Item[] { getImageItem(),getTxt_weather() });
            WeatherForm.setTicker(getTicker());
            WeatherForm.addCommand(getShow());
            WeatherForm.addCommand(getBack());
            WeatherForm.setCommandListener(this);
        }
        return WeatherForm;
    }
	
    /**
     * The form's top image; the last argument is the alternate text used when the image cannot be
     * rendered.
     */
    public ImageItem getImageItem() {
        if (imageItem == null) 
            imageItem = new ImageItem("", getImage2(), ImageItem.LAYOUT_DEFAULT, "<Missing Image>");
        return imageItem;
    }
	
    /**
     * Input is limited to 32 characters of any kind, and parseDocument puts it into the request
     * URL as typed, with only spaces encoded.
     */
    public TextField getTxt_weather() {
        if (txt_weather == null)
            txt_weather = new TextField("", "", 32, TextField.ANY);
        return txt_weather;
    }
	
    /**
     * A FOREVER timeout keeps the alert up until the user dismisses it.
     */
    public Alert getAboutAlert() {
        if (AboutAlert == null) { 
            AboutAlert = new Alert("About Application", "Pocket weather Application Version (1.0), By Sample Studio", null, null);
            AboutAlert.setTimeout(Alert.FOREVER); 
        }
        return AboutAlert;
    }
	
    public Alert getHelpAlert() {
        if (HelpAlert == null) {
            HelpAlert = new Alert("Instruction", "Select weather then enter the city name and find weather forecast.", null, null);
            HelpAlert.setTimeout(Alert.FOREVER);
        }
        return HelpAlert;
    }
	
    /**
     * Each image getter loads its resource once. On IOException it prints the trace and returns
     * null, and because the field stays null it tries again on the next call.
     */
    public Image getImage1() {
		if (image1 == null) {
            try {
                image1 = Image.createImage("/splashscreen.jpg");
            } catch (IOException e) { 
                e.printStackTrace();
            }
        }
        return image1;
    }
	
    public SVGImage getSvgImage1() {
		if (svgImage1 == null) {
            try {
                svgImage1 = (SVGImage)SVGImage.createImage(getClass().getResourceAsStream("/MainForm.svg"), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return svgImage1;
    }
	
    public Image getImage2() {
        if (image2 == null) {
            try {
                image2 = Image.createImage("/select.PNG");
            } catch (IOException e) { 
                e.printStackTrace();
            }
        }
        return image2;
    }
	
	public Image getNotFoundImage() {
        if (notFoundImage == null) {
            try {
                notFoundImage = Image.createImage("/canvas1.PNG");
               System.out.println("iii---------------"+notFoundImage);
            } catch (IOException e) { 
               e.printStackTrace();
            }
        }
        return notFoundImage;
    }
	
	public Image getCurrentImage() {
        if (currentImage == null) {
            try {
                currentImage = Image.createImage("/current.PNG");
               System.out.println("iii---------------"+currentImage);
            } catch (IOException e) { 
               e.printStackTrace();
            }
        }
        return currentImage;
    }
    public Ticker getTicker() {
        if (ticker == null)                                                                                                                                                                                                                                                                                                                                                               
            ticker = new Ticker("Please enter the valid city..........!");
        return ticker;
    }
	
    public WaitScreen getWaitScreen() {
        if (waitScreen == null) {
            waitScreen = new WaitScreen(getDisplay());
            waitScreen.setTitle("waitScreen");
            waitScreen.setCommandListener(this);
            waitScreen.setFullScreenMode(true);
            waitScreen.setImage(getImage3());
            waitScreen.setTask(getTask());
        }
        return waitScreen;
    }
	
    /**
     * The executable does nothing, so the wait screen's task finishes at once, and the network
     * work is left to parseDocument in commandAction.
     */
    public SimpleCancellableTask getTask() {
         if (task == null) {
         task = new SimpleCancellableTask();
         task.setExecutable(new org.netbeans.microedition.util.Executable() {
             public void execute() throws Exception {
             }
         });
       }
       return task;
   }
	
    public Image getImage3() {
        if (image3 == null) {
            try {
                image3 = Image.createImage("/wait.jpg");
            } catch (IOException e) { 
                e.printStackTrace();
            }
        }
        return image3;
    }
	
    /**
     * Draws the result screen from the owner's fields and handles Back and Face; it holds no
     * weather data itself.
     */
    static class TextCanvas extends Canvas implements CommandListener {
		private int width;
		private int height;
        private final PocketWeather owner;
		TextCanvas(PocketWeather owner) {
			this.owner = owner;
			addCommand(owner.Backk);
			addCommand(owner.Face);
			setCommandListener(this);    
        }
        /**
         * Fills the whole screen with the selected background colour, then draws the icon and text
         * rows at fixed coordinates, with y offsets from 15 to 210 pixels.
         */
        protected void paint(Graphics g) {
			width = getWidth();
			height = getHeight();
			g.setColor(owner.backgroundColors[owner.backgroundIndex]);			
			g.fillRect(0, 0, width, height);
            owner.font = g.getFont();
	        owner.date = new Date();
	        String FullDate = owner.date.toString();
	        // Keeps the first 20 characters of Date.toString(); that string must be at least 20
	        // characters long or substring throws.
	        String first = FullDate.substring(0, 20);
            // MIDP treats anchor 0 as TOP|LEFT, so the icon's corner sits at (5, 0).
            g.drawImage(owner.Icon, 5 , 0, 0);
			owner.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
            g.setFont(owner.font); 
            g.setColor(0x0000ff);
			g.drawString(owner.temp_C + "\u00B0C", 125 , 15, 0);
            g.drawString(owner.temp_F + "\u00B0F", 125 , 45, 0);
            g.setColor(0x669900 );
            g.drawString("City : " + owner.query , 5 , 90, 0);
			g.setColor(0xff6633 );
            g.drawString("Max : " + owner.tempMaxC + "\u00B0C" + " | " +owner.tempMaxF + "\u00B0F" , 5 , 110, 0);
			g.drawString("Min : " + owner.tempMinC + "\u00B0C" + " | " + owner.tempMinF+ "\u00B0F" , 5 , 130, 0);
            g.setColor(0x006699 );
			g.drawString(first , 5 , 150, 0);
			g.setColor(0xcc3300 );
			g.drawString(owner.weatherDesc , 5 , 170, 0);
			g.setColor(0x000000 );
			g.drawString("Humidity : " + owner.humidity , 5 , 190, 0);
			g.setColor(0x666600 );
			g.drawString("Wind : " + owner.windspeedKmph + " Kmph " + owner.winddirPoint, 5 , 210, 0);
		}
        public void commandAction(Command c, Displayable d) {
			// Clears the icon path, the city text and weatherIconUrl, so the next lookup starts
			// from the empty-url state that selects the not-found screen if nothing is parsed.
			if(c == owner.Backk){
				owner.statusImage = "";
				owner.txt_weather.setString("");
				owner.weatherIconUrl = "" ;
				owner.switchDisplayable(null,owner.WeatherForm);
			} else if(c == owner.Face){
			   System.out.println("Face clicked");
		       // Cycles through the ten colours: index 8 goes to 9, and 9 wraps to 0.
		       if(owner.backgroundIndex < 9){
			     owner.backgroundIndex++;
		       }else{
                 owner.backgroundIndex = 0;
		        }
			  // A repaint is needed because only the index changed; paint reads it on the next
			  // draw.
			  owner.canvas.repaint();
           }
        }
    }
	
    /**
     * The not-found screen: a white background with the image from getNotFoundImage and a single
     * command back to the weather form.
     */
    static class TextCanvas1 extends Canvas implements CommandListener {
		private final PocketWeather owner;
    	TextCanvas1(PocketWeather owner) {
			this.owner = owner;
			addCommand(owner.Try);
			setCommandListener(this);
        }
		
        protected void paint(Graphics g) {
			// Writes the owner's shared width and height fields, not local ones.
			owner.width = getWidth();
			owner.height = getHeight();
			g.setColor(0xFFFFFF);			
			g.fillRect(0, 0, owner.width, owner.height);
			g.drawImage(owner.getNotFoundImage(), 0 , 0, 0);
		}
        public void commandAction(Command c, Displayable d) {
			// Clears only the city text; weatherIconUrl is already empty on this path.
			if(c == owner.Try){
				owner.txt_weather.setString("");
				owner.switchDisplayable(null,owner.WeatherForm);
			}
		}
    }
	
	/**
	 * Builds the request from the typed city, opens it through the Generic Connection Framework
	 * and streams the response into xmlHandler, which writes straight into this object's fields.
	 */
	private void parseDocument() {
		String city = txt_weather.getString();
		// The city is concatenated without escaping; urlEncode turns only its spaces into %20
		// before the connection opens.
		String url = "http://free.worldweatheronline.com/feed/weather.ashx?q="+city+"&format=xml&num_of_days=1&key=YOUR_API_KEY";
		System.out.println(city);
		String enc_url=urlEncode(url);
		SAXParserFactory spf = SAXParserFactory.newInstance();
		InputStream is = null;
		// On any of the three caught exceptions the method returns normally, and commandAction
		// tells the outcomes apart by whether weatherIconUrl was filled.
		try {
			SAXParser sp = spf.newSAXParser();
			// sc is a field, but it is opened and closed within this single call.
			sc = (StreamConnection)Connector.open(enc_url);
			is = sc.openInputStream();
			sp.parse(is, new xmlHandler(this));
		} catch (SAXException se) { 
		} catch (ParserConfigurationException pce) {
		} catch (IOException ie) {
		} finally {
			// Closes the stream before its connection, and checks each for null because the
			// exception may occur before it was opened.
			try {
				if (is != null) is.close();
				if (sc != null) sc.close();
			} catch (IOException ie) {
			}
		}	
	}
	
   /**
    * A SAX handler that keeps a stack of open element names, so each piece of text can be
    * attributed to its innermost element.
    */
   static class xmlHandler extends DefaultHandler{
        private Vector nodes;
        private Stack tagStack;
        public String vector;
        private int count;
		private final PocketWeather owner;
        public xmlHandler(PocketWeather owner){
			this.owner = owner;
            nodes = new Vector();
            tagStack = new Stack();
            count=0;
            System.out.println("NEW CLASS CALLED");        
        } 
        public void startDocument() throws SAXException {
            System.out.println("startDocument");
        }	
		
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
            // Pushes the qualified name, which endElement pops for the same element, so the top of
            // the stack is the element whose text is arriving.
            tagStack.push(qName);
            } 
		
           public void characters(char ch[], int start, int length) throws SAXException {
            // The text is trimmed, and whitespace-only chunks between elements are skipped. SAX
            // may split one element's text across several calls, and each non-blank chunk
            // overwrites the field, so the last chunk is what remains.
            String chars=(new String(ch, start, length)).trim();
            int meaninglen;
            if (chars.length()>0){
                String qName = (String)tagStack.peek();
                System.out.println("chars---------"+chars);
				// Each matched name sets its owner field, appends the value to Result and
				// increments count. If a name occurs more than once in the feed, the text of the
				// last occurrence is what remains, and names not listed are ignored.
				if(qName.equals("query")){
					owner.query = chars;
					meaninglen = owner.query.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.query);
					owner.Result.addElement(owner.query);
					count++;
				}
				if(qName.equals("temp_C")){
					owner.temp_C = chars;
					meaninglen = owner.temp_C.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.temp_C);
					owner.Result.addElement(owner.temp_C);
					count++;
				}
				if(qName.equals("weatherIconUrl")){
					owner.weatherIconUrl = chars;
					meaninglen = owner.weatherIconUrl.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.weatherIconUrl);
					owner.Result.addElement(owner.weatherIconUrl);
					count++;
				}
				if(qName.equals("weatherDesc")){
					owner.weatherDesc = chars;
					meaninglen = owner.weatherDesc.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.weatherDesc);
					owner.Result.addElement(owner.weatherDesc);
					count++;
				}
				if(qName.equals("windspeedKmph")){
					owner.windspeedKmph = chars;
					meaninglen = owner.windspeedKmph.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.windspeedKmph);
					owner.Result.addElement(owner.windspeedKmph);
					count++;
				}
				// The feed's winddir16Point element fills winddirPoint.
				if(qName.equals("winddir16Point")){
					owner.winddirPoint = chars;
					meaninglen = owner.winddirPoint.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.winddirPoint);
					owner.Result.addElement(owner.winddirPoint);
					count++;
				}
				if(qName.equals("humidity")){
					owner.humidity = chars;
					meaninglen = owner.humidity.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.humidity);
					owner.Result.addElement(owner.humidity);
					count++;
				}
				if(qName.equals("tempMaxC")){
					owner.tempMaxC = chars;
					meaninglen = owner.tempMaxC.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.tempMaxC);
					owner.Result.addElement(owner.tempMaxC);
					count++;
				}
				if(qName.equals("tempMinC")){
					owner.tempMinC = chars;
					meaninglen = owner.tempMinC.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.tempMinC);
					owner.Result.addElement(owner.tempMinC);
					count++;
				}
				if(qName.equals("temp_F")){
					owner.temp_F = chars;
					meaninglen = owner.temp_F.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.temp_F);
					owner.Result.addElement(owner.temp_F);
					count++;
				}
				if(qName.equals("tempMaxF")){
					owner.tempMaxF = chars;
					meaninglen = owner.tempMaxF.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.tempMaxF);
					owner.Result.addElement(owner.tempMaxF);
					count++;
				}
				if(qName.equals("tempMinF")){
					owner.tempMinF = chars;
					meaninglen = owner.tempMinF.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.tempMinF);
					owner.Result.addElement(owner.tempMinF);
					count++;
				}
				if(qName.equals("cloudcover")){
					owner.cloudcover = chars;
					meaninglen = owner.cloudcover.length();
					System.out.println("Meaning Length=" + meaninglen);                        
					System.out.println("Count=" + count + "  type are---" + owner.cloudcover);
					owner.Result.addElement(owner.cloudcover);
					count++;
				}       
			}
        }
		
        public void endElement(String uri, String localName, String qName) throws SAXException{
			System.out.println("endElement");
			tagStack.pop();	
        }
        public void endDocument() throws SAXException{
            StringBuffer result = new StringBuffer();
            Noden currentnode;
            for (int i=0;i<nodes.size();i++) {
                currentnode=(Noden)nodes.elementAt(i);
                System.out.println("node value-- "+currentnode.getName());
                result.append("Name : "+currentnode.getName()+" Type : "+currentnode.getType()+"\n");                   
            }
		}	
        class Noden{
            private String name;
            private String type;
            public Noden() {             
            }
            public void setName(String name){
                this.name=name;
            }
            public void setType(String type){
                this.type=type;
            }
            public String getName(){
                return name;
            }
            public String getType(){
                return type;
            }
        }
    }

    /**
     * Replaces each space with %20 and copies every other character unchanged; for example, "q=San
     * Jose" becomes "q=San%20Jose", while characters such as & pass through as they are.
     */
    public static String urlEncode(String sUrl){
        //   create a stringbuffer for final encoded url
        StringBuffer urlOK = new StringBuffer();
        for (int i = 0; i < sUrl.length(); i++){
            char ch = sUrl.charAt(i);
            switch (ch){
                case ' ':
                    urlOK.append("%20");
                    break;
                default:
                    urlOK.append(ch);
                    break;
            }
        }
        return urlOK.toString();
    }
    /**
     * Display.getDisplay returns the same Display for this MIDlet on every call.
     */
    public Display getDisplay () {
        return Display.getDisplay(this);
    }
 
    /**
     * Clears the current screen and runs destroyApp, whose body is empty here, then builds an
     * end-of-session configuration and calls VservManager.showAtEnd.
     */
    public void exitMIDlet() {

		
	   switchDisplayable (null, null);
	   destroyApp(true);

		
		
		// Uses the same keys as startApp, except that staticAdTemplate names the end template.
		configHashTable=new Hashtable();

		configHashTable.put("staticAdOnlyOnFailure","false");
		configHashTable.put("zoneId","YOUR_ZONE_ID");

		configHashTable.put("viewMandatory","true");


		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition","0");
		configHashTable.put("staticAdTemplate","staticAd_end.txt");
		configHashTable.put("showAds","true");

		new VservManager(this,configHashTable).showAtEnd();
		   
		 
    }

    /**
     * The first start runs initialize and the splash. After pauseMainApp, resumeMIDlet runs
     * instead, and the current screen is left as it was.
     */
    public void startMainApp () {
        if (midletPaused) {
            resumeMIDlet ();
        } else {
            initialize ();
            startMIDlet ();
        }
        midletPaused = false;
    }


    /**
     * Only records the pause; startMainApp reads the flag to choose resuming over a fresh start.
     */
    public void pauseMainApp () {
        midletPaused = true;
    }
    /**
    * Called by the system to indicate to an active application
    * that it is being unloaded (exited).
    */
    public void destroyApp (boolean unconditional) {
    }
    /**
     * A pause before the main app starts is not recorded, so the next startMainApp still performs
     * the full start.
     */
    public void pauseApp () {
    	
    	// nothing to pause until the main application has been started
    	if(!VservManager.startMainApp)
    		return;
    	
        pauseMainApp ();
    }
    /**
     * Must run before startMainApp. The canvas commands are created before the canvases because
     * their constructors add them, and weatherIconUrl starts empty so that a failed first lookup
     * shows the not-found screen.
     */
    public void constructorMainApp(){
    	midletPaused = false;
		Backk = new Command("Back",Command.OK,0);
        Face = new Command("Face",Command.OK,0);
		Try = new Command("Back",Command.OK,0);
		Result = new Vector();
        weatherIconUrl="";
        backgroundIndex = 0;
		counter = 0;
		canvas = new TextCanvas(this);
		canvas1 = new TextCanvas1(this);
		// Ten entries, matching the 0 to 9 range through which TextCanvas cycles backgroundIndex.
		backgroundColors = new int[10]; 
        backgroundColors[0] = 0xccffff;
        backgroundColors[1] = 0x66ff99;
        backgroundColors[2] = 0xffcc00;
        backgroundColors[3] = 0x49E2B0;
        backgroundColors[4] = 0x66FFFF;
        backgroundColors[5] = 0xFFFF00;
        backgroundColors[6] = 0xE7AEFF;
        backgroundColors[7] = 0x00CC66;
        backgroundColors[8] = 0xFFFFFF;
        backgroundColors[9] = 0xFFFF33;
	}

    /**
     * Once VservManager.startMainApp is set, every startApp goes straight to the main app. Before
     * that, only the first call builds the start configuration and calls showAtStart.
     */
    protected void startApp() {
    	

    	if(VservManager.startMainApp)
            {
             	startMainApp();
            	return;
            }
    
    	if(isStartInstanceRunning)
  	     	{
  	 		return;
  	     	}
  	     	
  	     	isStartInstanceRunning=true;
        
                configHashTable=new Hashtable();
                
                configHashTable.put("staticAdOnlyOnFailure","false");
                
                configHashTable.put("staticAdTemplate","staticAd_start.txt");
                configHashTable.put("zoneId","YOUR_ZONE_ID");
                
                configHashTable.put("viewMandatory","true");
                
				configHashTable.put("staticAdPosition","0");
                configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("showAds","true");
                new VservManager(this,configHashTable).showAtStart();
    }
}
