/*
 * Builds a GuiVaccinationCreateVO with every setter chained and checks that each field equals the
 * creator's public constant of the same meaning.
 */
package dk.norravan.testtools;

import static org.junit.Assert.*;

import dk.norravan.shared.GuiVaccinationCreateVO;

import org.junit.Test;

public class GuiVaccinationCreatorTest {

    @Test
    public void allSettersGiveVoWithTheConstantsAndEffectuationAtTimestamp() {
        GuiVaccinationCreator c = GuiVaccinationCreator.create().setVaccine().setDrug().setOldVaccination();
        GuiVaccinationCreateVO vo = c.getGuiVaccinationCreateVO();
        assertEquals(GuiVaccinationCreator.PERSONIDENTIFIER, vo.getPersonIdentifier());
        assertEquals(GuiVaccinationCreator.DOSAGEOPTION_IDENTIFIER, vo.getDosageOptionIdentifier());
        assertEquals(GuiVaccinationCreator.BATCH_NUMBER, vo.getBatchNumber());
        assertEquals(GuiVaccinationCreator.VACCINE_IDENTIFIER, vo.getVaccineIdentifier());
        assertEquals(GuiVaccinationCreator.DRUGID, vo.getDrugID());
        assertEquals(GuiVaccinationCreator.IS_SSI_DRUG, vo.getIsSSIDrug());
        assertEquals(GuiVaccinationCreator.OLD_VACCINATION_IDENTIFIER, vo.getOldVaccinationIdentifier());
        assertEquals(GuiVaccinationCreator.OLD_VACCINATION_VERSION, vo.getOldVaccinationVersion());
        // assertSame requires the very Date object from getTimestamp, not only an equal one.
        assertSame(c.getTimestamp(), vo.getEffectuation().getEffectuationDate());
    }
}
