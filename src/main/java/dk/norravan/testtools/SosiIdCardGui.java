/*
 * Swing window for picking a test certificate holder and fetching a signed SOSI ID card for them.
 * main builds the shared SosiIdCardUtil first, because building the frame reads the person names
 * from it. If that fails, main shows an error dialog and exits with status 1. The combo box index
 * goes straight to the util, so the combo's order must match the util's person list. A fetched
 * card appears in a read-only, wrapping text area that can be copied to the system clipboard or
 * cleared.
 */
package dk.norravan.testtools;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SosiIdCardGui extends JFrame implements ClipboardOwner {

	private static final long serialVersionUID = 1256258854967564922L;

	private JTextArea idcardTextArea = new JTextArea();

	/**
	 * Static so main can set it before any frame exists; getTopPanel reads it while the frame is
	 * being constructed.
	 */
	private static SosiIdCardUtil sosiIdCardUtil;

	public static void main(String[] args) {
		try {
			sosiIdCardUtil = new SosiIdCardUtil();
		} catch (Throwable t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(null, "Der opstod en fejl ved initialisering af certificate store", "Fejl", JOptionPane.ERROR_MESSAGE);
			// Exits before the frame is built, since building its top panel would otherwise call
			// into a null util.
			System.exit(1);
		}

		SosiIdCardGui frame = new SosiIdCardGui();
		frame.setVisible(true);
	}

	private SosiIdCardGui(){
		this.setTitle("SOSI ID-kort testværktøj");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(700, 400);

		idcardTextArea.setEditable(false);
		idcardTextArea.setLineWrap(true);

		this.add(getTopPanel(), BorderLayout.NORTH);
		this.add(new JScrollPane(idcardTextArea), BorderLayout.CENTER);
	}

	private JPanel getTopPanel(){
		JPanel panel = new JPanel();

		JLabel label = new JLabel("Vælg et brugercertifikat:");
		panel.add(label);

		// getPersonNames rebuilds the util's person list, so combo entry i refers to entry i of
		// that freshly built list.
		final JComboBox combobox = new JComboBox(sosiIdCardUtil.getPersonNames());
		panel.add(combobox);

		JButton button = new JButton("Hent SOSI ID kort");
		button.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Cleared first so a failed fetch leaves the area empty instead of still showing
				// the previously selected person's card.
				idcardTextArea.setText("");
				// An empty combo box yields index -1, which the util turns into a null person.
				getSosiIdCard(combobox.getSelectedIndex());
			}
		});
		panel.add(button);

		JButton copyButton = new JButton("Kopier");
		copyButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent event) {
				setClipboardContents(idcardTextArea.getText());
			}
		});
		panel.add(copyButton);

		JButton clearButton = new JButton("Nulstil");
		clearButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				idcardTextArea.setText("");
			}
		});
		panel.add(clearButton);

		return panel;
	}

	public void setClipboardContents( String aString ){
		StringSelection stringSelection = new StringSelection( aString );
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Registers this frame as the clipboard owner; the lostOwnership callback below does
		// nothing when another program takes the clipboard.
		clipboard.setContents( stringSelection, this );
	}

	public void lostOwnership( Clipboard clipboard, Transferable contents )
	{
	}

	protected void getSosiIdCard(int idx){

		try {

			String idCard = sosiIdCardUtil.getSosiIdCard(idx);
			idcardTextArea.setText(idCard);

		} catch (SoapFaultException e) {
			e.printStackTrace();
			// SOAP faults show their message to the user; any other exception gets a generic
			// dialog, with details only on the printed stack trace.
			JOptionPane.showMessageDialog(this, "Der opstod en fejl under signering af id-kort:\n\n" + e.getMessage(), "Fejl", JOptionPane.ERROR_MESSAGE);
		} catch (Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Der opstod en fejl under oprettelse/signering af id-kort", "Fejl", JOptionPane.ERROR_MESSAGE);
		}
	}

}
