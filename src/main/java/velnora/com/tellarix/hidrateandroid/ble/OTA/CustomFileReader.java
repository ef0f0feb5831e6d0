package velnora.com.tellarix.hidrateandroid.ble.OTA;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Reads a .cyacd firmware file: a header line of silicon id (8 hex), silicon revision (2 hex)
 * and checksum type (2 hex), then one ":" line per flash row of array id (2), row number (4),
 * data length (4), the data and the row checksum (2). Bundled files come from the assets, others
 * from the app's private files directory. A file that can't be read has no lines.
 */
public class CustomFileReader {

    private final List<String> lines = new ArrayList<>();

    public CustomFileReader(Context context, String filePath, boolean isLocalFile) {
        try (InputStream input = isLocalFile ? context.getAssets().open(filePath) : context.openFileInput(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim().toUpperCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            Timber.e(e);
            lines.clear();
        }
    }

    public int getTotalLines() {
        return lines.size();
    }

    /**
     * @return silicon id, silicon revision and checksum type, as hex text
     */
    public String[] analyseFileHeader() {
        String header = lines.get(0);
        return new String[]{header.substring(0, 8), header.substring(8, 10), header.substring(10, 12)};
    }

    /**
     * The row number is kept with its two bytes swapped (little endian), as the bootloader takes it.
     */
    public ArrayList<OTAFlashRowModel> readDataLines() {
        ArrayList<OTAFlashRowModel> rows = new ArrayList<>();
        for (int i = 1; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.startsWith(":")) continue;
            OTAFlashRowModel row = new OTAFlashRowModel();
            row.mArrayId = Integer.parseInt(line.substring(1, 3), 16);
            row.mRowNo = OTAUtils.getMSB(line.substring(3, 7));
            row.mDataLength = Integer.parseInt(line.substring(7, 11), 16);
            row.mData = new byte[row.mDataLength];
            for (int d = 0; d < row.mDataLength; d++) {
                int at = 11 + d * 2;
                row.mData[d] = (byte) Integer.parseInt(line.substring(at, at + 2), 16);
            }
            int checksumAt = 11 + row.mDataLength * 2;
            row.mRowCheckSum = Integer.parseInt(line.substring(checksumAt, checksumAt + 2), 16);
            row.mRowEnd = i == lines.size() - 1;
            rows.add(row);
        }
        return rows;
    }
}
