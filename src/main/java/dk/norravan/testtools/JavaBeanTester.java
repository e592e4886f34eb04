package dk.norravan.testtools;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.Assert;

/**
 * Gør det nemt at teste JavaBeans uden at fylde enhedstests op med getters og setters fra alle bønnerne.
 * <p/>
 * Denne klasse tester en JavaBean ved at finde alle dens setter/getter par og kalde dem en efter en. Først med en
 * standardværdi for typen, derefter (kun for primitiver) med en alternativ værdi, og der tjekkes hver gang at getteren
 * returnerer den værdi som setteren netop har sat.
 * <p/>
 * Felter som kun har en getter (eller kun en setter) sættes direkte via reflection, hvorefter getteren tjekkes.
 * <p/>
 * Eksempel på brug:
 * <p/>
 * {@code JavaBeanTester tester = new JavaBeanTester(Person.class); }
 * {@code tester.testJavaBean(); }
 */
public class JavaBeanTester {
    private static final Logger log = Logger.getLogger(JavaBeanTester.class);
    /**
     * Klassen som skal testes som JavaBean
     */
    private Class beanClass;
    /**
     * Et objekt af klassen; der instantieres ét objekt som benyttes af alle de følgende tests.
     */
    private Object bean;
    /**
     * Mapper fra et property-navn (med små bogstaver, fælles for getters og setters) til getter-metoden.
     */
    private Map<String, Method> getterMap = new HashMap<String, Method>();
    /**
     * Mapper fra et property-navn (med små bogstaver, fælles for getters og setters) til setter-metoden.
     */
    private Map<String, Method> setterMap = new HashMap<String, Method>();
    /** Felter som har enten en getter eller en setter, men ikke begge. */
    private Map<String, Field> fieldMap = new HashMap<String, Field>();

    /**
     * Opretter en bønnetester ud fra den klasse som bønnen skal være af.
     * <p/>
     * Denne konstruktør opretter et objekt af den givne klasse og finder klassens properties.
     *
     * @param beanClass en klasse som forventes at opfylde Java Bean kravene.
     * @throws Exception if the bean class could not be instantiated
     */
    public JavaBeanTester(Class beanClass) throws Exception {
        this.beanClass = beanClass;
        bean = create(beanClass, false);

        findProperties();
    }

    /**
     * Udfør tests på den JavaBean, der skal testes.
     *
     * @throws Exception When the execution of a getter/setter or the invocation of a
     * default constructor generates an exception.
     */
    public void testJavaBean() throws Exception {
        testSettersAndGetters();
        testGettersWithoutSetters();
    }

    /**
     * Create an instance-object of the given {@code cls} using its default constructor, which is made
     * accessible if needed. For an enum the first constant (or null) is returned.
     * @param cls class of the instance to be created
     * @param nullPreferredOverException whether to return null instead of generating exceptions
     * @return instance-Object of the given {@code cls}
     * @throws RuntimeException if the class is an interface or has no default constructor, and null is not preferred
     * @throws Exception if the default constructor fails
     */
    private Object create(Class cls, boolean nullPreferredOverException) throws Exception {
        // An enum yields its first constant, or null when it has none.
        if (cls.isEnum()) {
            if (cls.getEnumConstants().length > 0) {
                return cls.getEnumConstants()[0];
            }
            return null;
        }
        if (cls.isInterface()) {
            String message = "JavaBeanTester could not instantiate interface " + cls.getName() + " while testing JavaBean type " + beanClass.getName();
            if (nullPreferredOverException) {
                log.debug(message);
                return null;
            } else {
                throw new RuntimeException(message);
            }
        }

        Constructor defaultConstructor;
        try {
            defaultConstructor = cls.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            String message = "JavaBeanTester could not instantiate type " + cls.getName() + " while testing JavaBean type " + beanClass.getName();
            if (nullPreferredOverException) {
                log.debug(message);
                return null;
            } else {
                throw new RuntimeException(message, e);
            }
        }
        // Lets private default constructors be used. Exceptions from the constructor propagate to
        // the caller.
        if (!defaultConstructor.isAccessible()) {
            defaultConstructor.setAccessible(true);
        }
        return defaultConstructor.newInstance();
    }

    /**
     * Finder gettere og settere, og gemmer dem i mapperne {@code getterMap} og {@code setterMap}, og
     * finder desuden de felter som kun har enten getter eller setter og gemmer dem i {@code fieldMap}.
     */
    private void findProperties() {
        // Only methods declared on beanClass itself are found; inherited getters and setters are
        // ignored.
        Method[] declaredMethods = beanClass.getDeclaredMethods();
        for (Method m : declaredMethods) {
            String propertyName;

            // True only for a void return type.
            boolean hasVoidReturnType = m.getReturnType().isPrimitive() && m.getReturnType().getName().equals("void");

            // The length checks require at least one character after the prefix. Names are
            // lowercased, so getFoo and setfoo form one pair.
            if (m.getName().startsWith("get") && m.getName().length() >= 4 && !hasVoidReturnType && m.getParameterTypes().length == 0) {
                propertyName = m.getName().substring(3).toLowerCase();
                getterMap.put(propertyName, m);
            } else if (m.getName().startsWith("is") && m.getName().length() >= 3 && !hasVoidReturnType && m.getParameterTypes().length == 0) {
                propertyName = m.getName().substring(2).toLowerCase();
                getterMap.put(propertyName, m);
            } else if (m.getName().startsWith("set") && m.getName().length() >= 4 && hasVoidReturnType && m.getParameterTypes().length == 1) {
                propertyName = m.getName().substring(3).toLowerCase();
                setterMap.put(propertyName, m);
            }
        }

        Field[] fields = beanClass.getDeclaredFields();
        for (Field f : fields) {
            String fieldName = f.getName().toLowerCase();
            // Keeps fields with exactly one of getter or setter. Setter-only fields end up here
            // but are skipped later because they have no getter.
            if (getterMap.containsKey(fieldName) != setterMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, f);
            }
        }
    }

    /**
     * Gennemløber alle getter/setter-par, sætter en værdi via setteren og tjekker at getteren returnerer den.
     * Par hvor getter og setter har forskellige typer springes over.
     *
     * @throws Exception Could occur if a getter or setter throws an exception.
     */
    private void testSettersAndGetters() throws Exception {
        // All properties share one bean instance, so values from earlier properties remain.
        // HashMap order makes the test order unspecified.
        for (String prop : setterMap.keySet()) {
            if (getterMap.containsKey(prop)) {
                Method setter = setterMap.get(prop);
                Method getter = getterMap.get(prop);

                // Først tester vi med getValueOfType
                if (setter.getParameterTypes()[0] != getter.getReturnType()) {
                    log.debug("Can not test property " + prop + " in class " + beanClass.getCanonicalName()
                            + "because getter and setter has different types!");
                    continue;
                }
                Object valueToSet = getValueOfType(getter.getReturnType());

                // A null value (interface, abstract class, no default constructor) skips the first
                // round for this property.
                if (valueToSet != null) {
                    if (!setter.isAccessible()) {
                        setter.setAccessible(true);
                    }
                    setter.invoke(bean, valueToSet);

                    if (!getter.isAccessible()) {
                        getter.setAccessible(true);
                    }
                    Object valueFromGet = getter.invoke(bean);

                    if (getter.getReturnType().isPrimitive()) {
                        Assert.assertEquals(beanClass.getName() + "." + getter.getName() + "()", valueToSet, valueFromGet);
                    } else {
                        // Reference types must come back as the exact instance set, so a getter
                        // that returns a copy fails here. Primitives are boxed anew and are
                        // compared by equals.
                        Assert.assertSame(beanClass.getName() + "." + getter.getName() + "()", valueToSet, valueFromGet);
                    }
                }

                // nu tester vi med getOtherValueOfType - er dog ikke understøttet for andet end primitiver
                if (getter.getReturnType().isPrimitive()) {
                    Object otherValueToSet = getOtherValueOfType(getter.getReturnType());

                    if (otherValueToSet != null) {
                        // No setAccessible is needed here: every primitive gets a non-null first
                        // value, so the first round has already made both methods accessible.
                        setter.invoke(bean, otherValueToSet);

                        Object otherValueFromGet = getter.invoke(bean);

                        Assert.assertEquals(beanClass.getName() + "." + getter.getName() + "()", otherValueToSet, otherValueFromGet);
                    }
                }
            }
        }
    }

    /**
     * Tester gettere for felter som ikke har både getter og setter.
     * <p/>
     * Feltet sættes direkte via reflection til en værdi fra {@code getValueOfType}, hvorefter det tjekkes at
     * getteren returnerer denne værdi. Det gøres kun hvis feltets type kan tildeles getterens returtype.
     */
    private void testGettersWithoutSetters() throws Exception {
        for (String prop : fieldMap.keySet()) {
            if (getterMap.containsKey(prop)) {
                Field field = fieldMap.get(prop);
                Method getter = getterMap.get(prop);

                // The field type must be assignable to the getter's return type, e.g. an ArrayList
                // field behind a List getter.
                if (getter.getReturnType().isAssignableFrom(field.getType())) {
                    Object valueToSet = getValueOfType(field.getType());

                    if (valueToSet != null) {
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }
                        // Works for primitive fields too, since Field.set unboxes the wrapper
                        // value.
                        field.set(bean, valueToSet);

                        Object valueFromGet = getter.invoke(bean);

                        if (getter.getReturnType().isPrimitive()) {
                            Assert.assertEquals(beanClass.getName() + "." + getter.getName() + "()", valueToSet, valueFromGet);
                        } else {
                            Assert.assertSame(beanClass.getName() + "." + getter.getName() + "()", valueToSet, valueFromGet);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returner en fast standardværdi af den type der angives.
     * <p/>
     * Primitiver, Integer, Long og BigDecimal har faste værdier; for andre typer forsøges et objekt oprettet via
     * default-konstruktøren, ellers returneres null.
     *
     * @param cls typen det skal være
     * @return en værdi af den type, der angives, eller null.
     */
    private Object getValueOfType(Class<?> cls) {
        Object value = null;

        if (cls.isPrimitive()) {
            // primitiverne er lette
            if (cls.getName().equals("boolean")) {
                return true;
            } else if (cls.getName().equals("byte")) {
                return (byte) 0;
            } else if (cls.getName().equals("short")) {
                return (short) 0;
            } else if (cls.getName().equals("int")) {
                return 0;
            } else if (cls.getName().equals("long")) {
                return 0L;
            } else if (cls.getName().equals("float")) {
                return 0.0f;
            } else if (cls.getName().equals("double")) {
                return 0.0;
            } else if (cls.getName().equals("char")) {
                return 'A';
            }
        } else {
            // derudover understoettes enkelte andre standard java-typer her
            if (cls.getName().equals("java.lang.Integer")) {
                return 0;
            } else if (cls.getName().equals("java.lang.Long")) {
                return 0L;
            } else if (cls.getName().equals("java.math.BigDecimal")) {
                return new BigDecimal(0);
            } else {
                // Called with nullPreferredOverException set, so a missing constructor gives null
                // rather than an exception. A failing constructor (for example on an abstract
                // class) is only logged.
                try {
                    value = create(cls, true);
                } catch (Exception e) {
                    log.error("Could not instantiate a value of type: " + cls.getCanonicalName(), e);
                }
            }
        }

        return value;
    }

    /**
     * Returner en anden fast værdi af den type der angives.
     *
     * @param cls typen det skal være
     * @return en anden værdi af den type, der angives, eller null.
     * @see #getValueOfType
     */
    private Object getOtherValueOfType(Class<?> cls) {
        Object value = null;

        if (cls.isPrimitive()) {
            // primitiverne er lette
            if (cls.getName().equals("boolean")) {
                return false;
            } else if (cls.getName().equals("byte")) {
                return (byte) 1;
            } else if (cls.getName().equals("short")) {
                return (short) 1;
            } else if (cls.getName().equals("int")) {
                return 1;
            } else if (cls.getName().equals("long")) {
                return 1L;
            } else if (cls.getName().equals("float")) {
                return 1.0f;
            } else if (cls.getName().equals("double")) {
                return 1.0;
            } else if (cls.getName().equals("char")) {
                return 'B';
            }
        } else {
            // derudover understoettes enkelte andre standard java-typer her
            if (cls.getName().equals("java.lang.Integer")) {
                return 1;
            } else if (cls.getName().equals("java.lang.Long")) {
                return 1L;
            } else if (cls.getName().equals("java.math.BigDecimal")) {
                return new BigDecimal(1);
            } else {
                try {
                    value = create(cls, true);
                } catch (Exception e) {
                    log.error("Could not instantiate a value of type: " + cls.getCanonicalName(), e);
                }
            }
        }

        return value;
    }
}
