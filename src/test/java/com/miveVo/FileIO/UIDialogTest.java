/*
 * Drives the open and save dialogs as a user would. Each dialog call runs on a one-thread pool
 * while the test finds the showing chooser and checks it opened in the given folder. The test then
 * approves or cancels it on the event thread. Approving must return the chooser holding the picked
 * file; cancelling must return null.
 */
package com.miveVo.FileIO;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UIDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Shows the dialog on another thread, then approves (with pick) or cancels the showing chooser.
    private JFileChooser drive(Callable<JFileChooser> dialog, File pick) throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // The modal dialog blocks its thread until it closes, so it cannot run on the test thread.
        Future<JFileChooser> result = pool.submit(dialog);
        JFileChooser[] showing = new JFileChooser[1];
        // Polls every 50 ms, up to 200 times (about ten seconds), and takes the chooser as the
        // first component of any showing JDialog.
        for (int i = 0; i < 200 && showing[0] == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    showing[0] = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
        }
        assertNotNull("no dialog showed", showing[0]);
        assertEquals(tmp.getRoot().getCanonicalFile(), showing[0].getCurrentDirectory().getCanonicalFile());
        // Swing components are changed on the event thread; invokeAndWait returns only once the
        // chooser is approved or cancelled.
        SwingUtilities.invokeAndWait(() -> {
            if (pick == null) showing[0].cancelSelection();
            else {
                showing[0].setSelectedFile(pick);
                showing[0].approveSelection();
            }
        });
        pool.shutdown();
        // Waits up to ten seconds for the dialog call to return its chooser or null.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void openDialogReturnsChooserOnApproveAndNullOnCancel() throws Exception {
        File pick = tmp.newFile("a.txt");
        String folder = tmp.getRoot().getPath();
        JFileChooser chooser = drive(() -> UIDialog.openDialog(null, folder), pick);
        assertEquals(pick, chooser.getSelectedFile());
        // The open dialog's filter accepts .txt in any letter case and refuses .csv.
        assertTrue(chooser.getFileFilter().accept(new File("B.TXT")));
        assertFalse(chooser.getFileFilter().accept(new File("b.csv")));
        assertNull(drive(() -> UIDialog.openDialog(null, folder), null));
    }

    @Test
    public void saveDialogReturnsChooserOnApproveAndNullOnCancel() throws Exception {
        File pick = new File(tmp.getRoot(), "out.dat");
        String folder = tmp.getRoot().getPath();
        // The four-argument form gives an extension and description; the two-argument form covers
        // the cancel case.
        JFileChooser chooser = drive(() -> UIDialog.saveDialog(null, folder, ".dat", "Data"), pick);
        assertEquals(pick, chooser.getSelectedFile());
        assertNull(drive(() -> UIDialog.saveDialog(null, folder), null));
    }
}
