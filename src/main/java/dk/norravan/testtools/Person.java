/*
 * Plain holder of a CPR number and name, used for generated audit log entries.
 */
package dk.norravan.testtools;

class Person {
    String cpr;
    String name;
}
