/*
 * Keeps a high-score table in the "scores" record store, one record per entry holding an int score
 * followed by a UTF name. The constructor opens the store, creating it if needed. addScore appends
 * a record and then calls printScores, which enumerates every record sorted by compare (the class
 * is its own comparator, highest score first), copies up to ten into MCCanvas.pScores and pNames
 * and prints them. killUnused walks the same order and deletes every record past the tenth.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** The Class that keeps the Highscores in a RecordStore,
 *  one record (score, name) a player
 */
public class RMSGameScores implements RecordComparator {

    /**
     * Table size: printScores fills exactly this many slots, so MCCanvas.pScores and pNames need
     * at least this many entries, and killUnused keeps this many records.
     */
    private static final int MAX_SCORES = 10;
    private RecordStore recordStore = null;

    public RMSGameScores() {
        try {
            // The true flag creates the store on first use, so a fresh device starts with an empty
            // table.
            recordStore = RecordStore.openRecordStore("scores", true);
        }
        catch (RecordStoreException rse) {
            System.err.println("Failed opening the scores! " + rse);
        }
    }

    /** Stores a score, then loads the new table into MCCanvas */
    public void addScore(int score, String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The score must stay first, because compare reads only the leading int. For example,
            // 70 and "Ann" give 4 bytes for the int, 2 for the UTF length and 3 for the name,
            // which is 9 bytes.
            out.writeInt(score);
            out.writeUTF(name);
            byte[] record = bytes.toByteArray();
            // Nothing is trimmed here; records past the tenth remain until killUnused runs.
            recordStore.addRecord(record, 0, record.length);
        }
        catch (Exception e) {
            System.err.println("Failed saving the score! " + e);
        }
        // Runs even if saving failed, so the arrays always reflect what the store holds.
        printScores();
    }

    /** Fills MCCanvas.pScores and pNames with the ten best, highest first, and prints them */
    public void printScores() {
        // Slots without a record keep these defaults; with three records, slots 3 to 9 show 0 and
        // "-----".
        for (int i=0; i < MAX_SCORES; i++) {
            MCCanvas.pScores[i] = 0;
            MCCanvas.pNames[i] = "-----";
        }
        try {
            // The null filter takes every record and this comparator sorts them highest first.
            // False gives a non-tracking snapshot.
            RecordEnumeration records = recordStore.enumerateRecords(null, this, false);
            // Stops after ten, or earlier when fewer records exist.
            for (int i=0; i < MAX_SCORES && records.hasNextElement(); i++) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                MCCanvas.pScores[i] = in.readInt();
                MCCanvas.pNames[i] = in.readUTF();
            }
            records.destroy();
        }
        catch (Exception e) {
            System.err.println("Failed loading the scores! " + e);
        }
        for (int i=0; i < MAX_SCORES; i++) {
            System.out.println((i+1) + ". " + MCCanvas.pScores[i] + " " + MCCanvas.pNames[i]);
        }
    }

    /** Deletes every score that is not among the ten best */
    public void killUnused() {
        try {
            RecordEnumeration records = recordStore.enumerateRecords(null, this, false);
            for (int i=0; records.hasNextElement(); i++) {
                // The id is read for every record to advance the enumeration, but only positions
                // ten and up are deleted. With 12 records, the two lowest go.
                int id = records.nextRecordId();
                if (i >= MAX_SCORES) {
                    recordStore.deleteRecord(id);
                }
            }
            records.destroy();
        }
        catch (RecordStoreException rse) {
            System.err.println("Failed deleting the scores! " + rse);
        }
    }

    /** Orders the records by score, highest first */
    public int compare(byte[] rec1, byte[] rec2) {
        try {
            // Only the leading int of each record is decoded; the names play no part in the order.
            int score1 = new DataInputStream(new ByteArrayInputStream(rec1)).readInt();
            int score2 = new DataInputStream(new ByteArrayInputStream(rec2)).readInt();
            // A larger score precedes, so 70 comes before 30; equal scores fall through to
            // EQUIVALENT.
            if (score1 > score2) {
                return RecordComparator.PRECEDES;
            }
            if (score1 < score2) {
                return RecordComparator.FOLLOWS;
            }
        }
        catch (IOException ioe) {
            System.err.println("Failed reading a score! " + ioe);
        }
        return RecordComparator.EQUIVALENT;
    }
}
