/*
 * Adds twelve scores, 10001 to 10012, to the shared store, checks that the top ten come out
 * highest first, then checks that killUnused leaves ten records.
 */
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

/** The high-score table in the record store. */
public class RMSGameScoresTest {

    @Test
    public void keepsTheTenBestHighestFirst() throws Exception {
        Game.start();
        RMSGameScores scores = new RMSGameScores();
        for (int i = 1; i <= 12; i++) {
            scores.addScore(10000 + i, i == 12 ? "" : "p" + i);
        }
        for (int i = 0; i < 10; i++) {
            assertEquals(10012 - i, MCCanvas.pScores[i]);
            // Slot 0 holds 10012 with the empty name; slot i holds p(12 - i).
            assertEquals(i == 0 ? "" : "p" + (12 - i), MCCanvas.pNames[i]);
        }
        scores.killUnused();
        assertEquals(10, RecordStore.openRecordStore("scores", false).getNumRecords());
        scores.printScores();
        // The tenth best after trimming is 10003.
        assertEquals(10003, MCCanvas.pScores[9]);
    }
}
