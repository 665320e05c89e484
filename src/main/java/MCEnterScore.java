/*
 * Shows the final score and a name field filled in with the last name used, at most 10 characters.
 * Save passes the score and name to RMSGameScores.addScore, keeps the name for next time and
 * returns to the splash screen. Cancel returns without saving anything.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/** The Class that holds the EnterScore screen
 */
public class MCEnterScore extends Form implements CommandListener {

    private Command cancelCommand = new Command("CANCEL", Command.CANCEL, 1);
    private Command saveCommand = new Command("SAVE", Command.OK, 3);
    private MarsHopper midlet = null;
    private MCSplash splash = null;
    private TextField nameField;
    private String scoreText;
    private String enterNameText;

    public MCEnterScore(String title, MarsHopper midlet, MCSplash splash) {
        super(title);
        this.midlet = midlet;
        this.splash = splash;

        addCommand(cancelCommand);
        addCommand(saveCommand);
        setCommandListener(this);
        // The score is read once here, so the text shows the score at the moment the form was
        // built.
        scoreText = Localization.TXT_SCORE + " " + String.valueOf(MCCanvas.score) + "\n";
        enterNameText = Localization.TXT_ENTERNAME;
        append(scoreText);
        append(enterNameText);
        nameField = new TextField("", MCCanvas.playerName, 10, TextField.ANY);
        append(nameField);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cancelCommand) {
            midlet.setDisplayable(splash);
        }
        // The name is stored in playerName only after addScore has been called, so a cancel leaves
        // the previous name unchanged.
        if (c == saveCommand) {
            RMSGameScores rmsGS = new RMSGameScores();
            rmsGS.addScore(MCCanvas.score, nameField.getString());
            MCCanvas.playerName = nameField.getString();
            midlet.setDisplayable(splash);
        }
    }
}
