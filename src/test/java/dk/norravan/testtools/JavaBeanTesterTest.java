/*
 * Runs JavaBeanTester against two shared value objects that must pass, and against a bean whose
 * setter drops its value, which must fail.
 */
package dk.norravan.testtools;

import dk.norravan.shared.GuiVaccinationCreateVO;
import dk.norravan.shared.ModificatorVO;

import org.junit.Test;

public class JavaBeanTesterTest {

    /** Test data: the setter drops its value, so the getter does not give it back. */
    public static class LosingBean {
        private Long value;

        public Long getValue() { return value; }
        /**
         * The argument is ignored, so getValue keeps returning null whatever the tester sets.
         */
        public void setValue(Long value) { }
    }

    @Test
    public void passesOnModificatorAndGuiVaccinationCreateVO() throws Exception {
        new JavaBeanTester(ModificatorVO.class).testJavaBean();
        new JavaBeanTester(GuiVaccinationCreateVO.class).testJavaBean();
    }

    /**
     * The tester is expected to report a broken getter and setter pair by throwing AssertionError.
     */
    @Test(expected = AssertionError.class)
    public void failsWhenGetterDoesNotReturnWhatSetterSet() throws Exception {
        new JavaBeanTester(LosingBean.class).testJavaBean();
    }
}
