/*
 * Builds a sample VaccinationVO and a sample GuiVaccinationCreateVO with the testtools creators,
 * prints some of their values, runs the bean test on ModificatorVO and prints the build
 * properties. Each creator starts with create(), is filled by a chain of setters and is read out
 * by the getter at the end of the chain. The steps run once and in order, and any exception leaves
 * main, so a line prints only if every step before it returned normally.
 */
import dk.norravan.shared.GuiVaccinationCreateVO;
import dk.norravan.shared.ModificatorVO;
import dk.norravan.shared.VaccinationVO;
import dk.norravan.testtools.BuildProperties;
import dk.norravan.testtools.GuiVaccinationCreator;
import dk.norravan.testtools.JavaBeanTester;
import dk.norravan.testtools.VaccinationCreator;

/**
 * README's example of the library classes; run it with: bin/run example/LibraryExample.java
 */
public class LibraryExample {
    public static void main(String[] args) throws Exception {
        VaccinationVO vaccination = VaccinationCreator.create().setVaccine().setEffectuation().setCreatedBy()
            .setModifiedBy().setStamLaegemiddel().getVaccination();
        System.out.println("VaccinationCreator: pid " + vaccination.getPid() + ", vaccine "
            + vaccination.getVaccineIdentifier() + ", drug " + vaccination.getLaegemiddel().getDrugId()
            + ", effectuated " + vaccination.getEffectuation().getEffectuationDate());

        GuiVaccinationCreateVO vo = GuiVaccinationCreator.create().setVaccine().setDrug().setOldVaccination()
            .getGuiVaccinationCreateVO();
        System.out.println("GuiVaccinationCreator: person " + vo.getPersonIdentifier() + ", vaccine "
            + vo.getVaccineIdentifier() + ", drug " + vo.getDrugID() + ", old vaccination "
            + vo.getOldVaccinationIdentifier() + " version " + vo.getOldVaccinationVersion());

        new JavaBeanTester(ModificatorVO.class).testJavaBean();
        System.out.println("JavaBeanTester: ModificatorVO passed");

        System.out.println("BuildProperties: " + BuildProperties.get());
    }
}
