/*
 * Starts the STS stub, opens the SosiIdCardGui window and drives it as a user would: it picks a
 * person, fetches a card, copies it to the system clipboard and clears it. Clicks are queued on
 * the event thread, and the test then either polls the text area or waits for the queue to drain
 * before asserting.
 */
package dk.norravan.testtools;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import sts.StsStub;

public class SosiIdCardGuiTest {

    /**
     * Kept as a field so click can search it and finally can dispose it; it stays null if no
     * showing window is found.
     */
    private Frame frame;

    @Test
    public void fetchCopyAndClearTheCard() throws Exception {
        // The stub listens on the port of the sts.url build property and is stopped in finally
        // even when an assertion fails.
        HttpServer sts = StsStub.start(new URL(BuildProperties.get().getProperty("sts.url")).getPort());
        try {
            SosiIdCardGui.main(new String[0]);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof SosiIdCardGui && f.isShowing()) {
                    // Takes the last showing SosiIdCardGui in the list; if there is none, frame
                    // stays null and the find calls below throw.
                    frame = f;
                }
            }
            JComboBox<?> persons = find(frame, JComboBox.class, null);
            JTextArea text = find(frame, JTextArea.class, null);
            // invokeAndWait runs the change on the event thread and returns only after it is done,
            // so the assertion sees the new selection.
            SwingUtilities.invokeAndWait(() -> persons.setSelectedItem("Læge Test (læge test)"));
            assertEquals("Læge Test (læge test)", persons.getSelectedItem());
            // invokeLater, so an error dialog fails the test instead of blocking it.
            click("Hent SOSI ID kort");
            // Polls at most 200 times at 100 ms, so the card has about 20 seconds to appear before
            // the assertion fails on empty text.
            for (int i = 0; i < 200 && text.getText().isEmpty(); i++) {
                Thread.sleep(100);
            }
            String card = text.getText();
            assertTrue(card, card.startsWith("<saml:Assertion") && card.contains("1001700169"));
            click("Kopier");
            // The empty task runs only after the queued click has been handled, because the event
            // queue is first in, first out.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(card, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            click("Nulstil");
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("", text.getText());
        } finally {
            sts.stop(0);
            if (frame != null) {
                frame.dispose();
            }
        }
    }

    private void click(String label) {
        AbstractButton button = find(frame, AbstractButton.class, label);
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Searches depth first in child order and returns the first match, or null when none matches.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String label) {
        for (Component child : c.getComponents()) {
            // With a label given, a matching child is cast to AbstractButton, so type must then be
            // a button type or this throws ClassCastException.
            if (type.isInstance(child) && (label == null || label.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, label) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
