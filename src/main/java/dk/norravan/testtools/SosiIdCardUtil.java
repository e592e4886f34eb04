/*
 * Sets up SOSI signing from a classpath keystore, checks a fixed list of test persons against it,
 * and produces signed ID cards for those whose certificate is currently valid. The constructor
 * fills static fields, namely crypto properties, vault, test federation and factory, which every
 * instance shares. initializePersonAliasList rebuilds the static persons list and returns display
 * names in the same order, so getSosiIdCard(int) indices only make sense after it has run. main is
 * a command-line entry that takes an optional alias and prints the card of the first matching
 * valid person.
 */
package dk.norravan.testtools;

import dk.sosi.seal.SOSIFactory;
import dk.sosi.seal.model.SignatureUtil;
import dk.sosi.seal.pki.SOSITestFederation;
import dk.sosi.seal.vault.ClasspathCredentialVault;
import dk.sosi.seal.vault.GenericCredentialVault;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;

public class SosiIdCardUtil {

  private static Properties props;
  private static GenericCredentialVault vault;
  private static SOSITestFederation federation;
  private static SOSIFactory factory;
  /**
   * Valid persons from the latest initializePersonAliasList call, index-aligned with the names
   * that call returned.
   */
  private static List<PersonAndCertificate> persons;

  private static List<TestPerson> testPersons = new ArrayList<>();
  /**
   * When true, the reason each person is dropped is also printed to standard error.
   */
  private boolean verbose=false;


  public static void main(String[] aliasArgs ) {
    SosiIdCardUtil util = new SosiIdCardUtil();
    String alias=null;
    // Exactly one argument is taken as the alias; no arguments or several arguments leave it null,
    // meaning no filter.
    if (aliasArgs!=null){
      if (aliasArgs.length==1){
        alias=aliasArgs[0];
      }
    }
    try {
      util.initializePersonAliasList(alias);
      if (persons==null){
        System.err.println("No persons found for alias " + alias + " (null alias means all aliases in keystore)");
        System.exit(1);
      } else {
        if (persons.size()==0){
          System.err.println("No persons found for alias " + alias + " (null alias means all aliases in keystore)");
          System.exit(1);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
    if (!persons.isEmpty()){
      try {
        // The first person is the earliest test-list entry that passed both the alias filter and
        // the validity check.
        System.out.println(util.getSosiIdCard(persons.get(0)));
      } catch (Exception e) {
        e.printStackTrace();
        System.exit(1);
      }
    }
  }

	/**
	 * SOSITestFederation anvendes som federation
	 * ClasspathCredentialVault anvendes som Autentifikations credential vault
	 */
	public SosiIdCardUtil() {
		// The properties returned here configure the vault, federation and factory, so this call
		// must come first. The factory is built last because it needs both the federation and the
		// vault.
		props = SignatureUtil.setupCryptoProviderForJVM();
		vault = new ClasspathCredentialVault(props, "validMocesVault.jks", "Test1234");
		federation = new SOSITestFederation(props);
		factory = new SOSIFactory(federation, vault, props);

    // Testbrugere; alias skal svare til et alias i keystore
    testPersons.add(new TestPerson("Muhamad", "Danielsen", "muhamad@somedomain.dk","2006271866","sosi:alias_system"));

    testPersons.add(new TestPerson("Steffen", "Müller", "steffen@somedomain.dk","1006217024","steffen müller"));
    testPersons.add(new TestPerson("Læge", "Test", "laege@somedomain.dk","1001700169","læge test"));
    testPersons.add(new TestPerson("Ninna", "Eskildsen", "ninna@somedomain.dk","1905732648","ninna eskildsen"));
    testPersons.add(new TestPerson("Pinar", "Jørgensen", "pinar@somedomain.dk","2108696772","pinar jørgensen"));
    testPersons.add(new TestPerson("Titt", "Jeppesen", "titt@somedomain.dk","0611823436","titt jeppesen"));
	}

  /**
   * Only ever appended to, so each rebuild of the person list adds its lines after those left by
   * earlier rebuilds.
   */
  private StringBuilder errorMessages = new StringBuilder();

  /**
   * Passes no alias filter, so every test person is checked.
   */
  private List<String> initializePersonAliasList() throws Exception {
    return initializePersonAliasList(null);
  }

  /**
   * Holder styr på brugerne fra keystore.
   * Vi vedligeholder en liste over folk vi forventer findes: verificerer at de findes i keystore med et gyldigt
   * certifikat og vælger kun dem, som opfylder alias filteret.
   *
   * @param alias null alle alias, ellers kun det angivne
   * @return navnene vist i GUI for de gyldige personer
   */

  private List<String> initializePersonAliasList(String alias) throws Exception
  {
    final char[] password = "Test1234".toCharArray();
    KeyStore keyStore = vault.getKeyStore();
    // A fresh list on each call, so indices taken from an earlier call's names no longer apply.
    persons = new ArrayList<PersonAndCertificate>();
    List<String> names = new ArrayList<String>();
    for (TestPerson testPerson : testPersons) {
      if (alias != null)
      {
        // Exact, case-sensitive match on the keystore alias.
        if (!alias.equals(testPerson.getAlias())) continue;
      }
      try
      {
        // KeyStore.getCertificate returns null for an unknown alias, so checkValidity then throws
        // NullPointerException. That person is dropped just like one whose certificate is expired
        // or not yet valid.
        X509Certificate cert = (X509Certificate) keyStore.getCertificate(testPerson.getAlias());
        cert.checkValidity();
      }
      catch (Exception e)
      {
        // certifikat virker ikke for den person
        String errMsg ="'" + testPerson.getGuiString() + "' will not be available for selection in GUI - Reason: " + e.getMessage();
        errorMessages.append(errMsg);
        errorMessages.append("\n");
        if (this.verbose){
          // new String(bytes) decodes with the platform default charset, so the printed text
          // matches errMsg only where that default is UTF-8.
          System.err.println(new String(errMsg.getBytes(Charset.forName("UTF-8"))));
        }
        continue;
      }

      // This is outside the try, so a failure reading the key aborts the whole call instead of
      // dropping just this person.
      final PrivateKey key = (PrivateKey) keyStore.getKey(testPerson.getAlias(), password);
      X509Certificate cert = (X509Certificate) keyStore.getCertificate(testPerson.getAlias());
      // Both entries are added together so that persons and names stay index-aligned.
      persons.add(testPerson.getPersonAndCertificate(cert,key));
      names.add(testPerson.getGuiString());
    }
    return names;
  }

  /**
   * Rebuilds the person list with no alias filter and reports dropped certificates and an empty
   * result in dialogs. Returns no names if reading the keystore fails.
   */
  protected String[] getPersonNames() {
    try {
      List<String> names = initializePersonAliasList();
      if (errorMessages.toString().length() > 0)
      {
        // One dialog lists every dropped person, one per line, before the names are returned.
        JOptionPane.showMessageDialog(null, "Følgende certifikater gav fejl: \n" + errorMessages.toString(), "Fejl", JOptionPane.ERROR_MESSAGE);
      }
      if (persons.size()==0){
        JOptionPane.showMessageDialog(null, "Der er ingen gyldige certifikater i det anvendte keystore", "Fejl", JOptionPane.ERROR_MESSAGE);
      }
      return names.toArray(new String[names.size()]);
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Der opstod en fejl under læsning af certifikater", "Fejl", JOptionPane.ERROR_MESSAGE);
      // An empty array gives an empty combo box, whose selected index is then -1.
      return new String[0];
    }
  }

	protected String getSosiIdCard(PersonAndCertificate person)
			throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException, IOException, TestHelper.ServiceException,
			ParserConfigurationException {

		String idCard = SOSI.getIDCard(true, factory, vault, person);
		// Strips an XML declaration. For "<?xml ...?><a/>", index is the position of "?>", and
		// substring(index + 2) leaves "<a/>". index > 0 skips the case where the marker is at the
		// start, and the length check keeps the text unchanged when nothing follows the marker.
		int index = idCard.indexOf("?>");

		if (index > 0) {
			if (idCard.length() > index+2) idCard = idCard.substring(index + 2); // Fjern xml header, hvis den findes
		}

		return idCard;
	}

  /**
   * få det ID kort svarende til idx indeks i person listen
   * @param idx indeks i personlisten
   * @return ID kort som String
   */
  protected String getSosiIdCard(int idx) throws Exception {
    PersonAndCertificate pac=null;
    // Any index outside the list, such as -1 from an empty combo, leaves pac null, and it is
    // passed on unchanged.
    if (idx >= 0 && idx<persons.size()){
      pac = persons.get(idx);
    }
    return getSosiIdCard(pac);
  }

	/**
	 * Pairs one keystore alias with the personal data used when building the card; every instance
	 * carries the same fixed CVR.
	 */
	class TestPerson {

		private String cvr = "25520041"; // testdata

		private String fornavn, efternavn, email, cpr, alias;

		private TestPerson(String fornavn, String efternavn, String eMail, String cpr, String alias) {
			this.fornavn = fornavn;
			this.efternavn = efternavn;
			this.email = eMail;
			this.cpr = cpr;
			this.alias = alias;
		}

		public String getCpr() {
			return cpr;
		}

		public String getCvr() {
			return cvr;
		}

		public String getEfternavn() {
			return efternavn;
		}

		public String getEmail() {
			return email;
		}

		public String getFornavn() {
			return fornavn;
		}

		public String getAlias() {
			return alias;
		}

    /** strengen vist i GUI */
		public String getGuiString() {
			// Given name "A", surname "B" and alias "a b" give "A B (a b)". The same text labels
			// the combo entry and any error line about this person.
			return fornavn + " " + efternavn + " (" + alias+")";
		}

    /**
		 * Creates a PersonAndCertificate for this TestPerson.
		 * */
    public PersonAndCertificate getPersonAndCertificate(X509Certificate certificate, PrivateKey privateKey) {

			// Certificate and key are the ones read from the keystore under this person's alias.
			return new PersonAndCertificate(fornavn, efternavn, email, cpr, cvr, certificate, privateKey);
		}
	}

}
