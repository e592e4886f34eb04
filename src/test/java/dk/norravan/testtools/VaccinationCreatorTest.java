/*
 * Builds a VaccinationVO through VaccinationCreator with every setter chained and checks its fixed
 * ids, linked objects and string fields. It also checks that a vaccination fetched before later
 * setters stays as it was.
 */
package dk.norravan.testtools;

import static org.junit.Assert.*;

import dk.norravan.shared.VaccinationVO;

import java.util.Date;

import org.junit.Test;

public class VaccinationCreatorTest {

    @Test
    public void allSettersGiveFullVaccinationWithSeparateCreatorAndModifier() {
        // new Date(0) is the epoch; assertSame below requires this exact object to become the
        // effectuation date.
        Date d = new Date(0);
        VaccinationVO v = VaccinationCreator.create().setVaccine().setEffectuation(d).setCreatedBy()
                .setModifiedBy().setStamLaegemiddel().getVaccination();
        assertEquals(Long.valueOf(1), v.getPid());
        assertEquals(Long.valueOf(2), v.getVaccinationId());
        // The vaccine identifier must match the identifier of the vaccine object that was set, not
        // an independent value.
        assertEquals(v.getVaccine().getIdentifier(), v.getVaccineIdentifier());
        assertSame(d, v.getEffectuation().getEffectuationDate());
        assertNotNull(v.getCreatedBy());
        assertNotNull(v.getModifiedBy());
        // Creator and modifier must be two distinct objects, not one object set twice.
        assertNotSame(v.getCreatedBy(), v.getModifiedBy());
        assertEquals(Long.valueOf(42), v.getLaegemiddel().getDrugId());
        // Each string field is expected to be "vaccination_" followed by its field name, for
        // example "vaccination_atcCode".
        assertEquals("vaccination_personIdentifier", v.getPersonIdentifier());
        assertEquals("vaccination_dosageQuantityValue", v.getDosageQuantityValue());
        assertEquals("vaccination_dosageFreeText", v.getDosageFreeText());
        assertEquals("vaccination_atcCode", v.getAtcCode());
        assertEquals("vaccination_atcText", v.getAtcText());
        assertEquals("vaccination_batchNumber", v.getBatchNumber());
        assertEquals("vaccination_vaccinationPlanName", v.getVaccinationPlanName());
    }

    @Test
    public void vaccinationReturnedEarlierKeepsItsValuesAfterLaterSetter() {
        VaccinationCreator c = VaccinationCreator.create();
        // Taken before any setter runs, so its effectuation and drug must still be null
        // afterwards.
        VaccinationVO before = c.getVaccination();
        c.setEffectuation().setStamLaegemiddel();
        assertNull(before.getEffectuation());
        assertNull(before.getLaegemiddel());
        // The creator's current vaccination must show the effectuation set after the earlier call,
        // which tells it apart from the earlier, unchanged object.
        assertNotNull(c.getVaccination().getEffectuation());
    }
}
