/*
 * Shows the localized instruction text in a form whose only command, back, returns to the splash
 * screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/** The Class that holds the Instruction screen
 */
public class MCInstruction extends Form implements CommandListener {

    private Command backCommand = new Command(" <<< ", Command.BACK, 1);
    private MarsHopper midlet = null;
    private MCSplash splash = null;

    public MCInstruction(String title, MarsHopper midlet, MCSplash splash) {
        super(title);
        this.midlet = midlet;
        this.splash = splash;

        // The form listens to its own commands, so commandAction only has to check for the back
        // command.
        addCommand(backCommand);
        setCommandListener(this);
        append( new StringItem("", Localization.TXT_INSTRUCTIONS_TEXT) );
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            midlet.setDisplayable(splash);
        }
    }
}
