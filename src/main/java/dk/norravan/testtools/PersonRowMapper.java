/*
 * Maps one JDBC result row to a Person, copying the CPR column as is and joining the first- and
 * last-name columns with a single space.
 */
package dk.norravan.testtools;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

class PersonRowMapper implements ParameterizedRowMapper<Person> {

  public Person mapRow(ResultSet rs, int row) throws SQLException{
    Person p = new Person();
    p.cpr = rs.getString("CPR");
    p.name = rs.getString("Fornavn") + " " + rs.getString("Efternavn");
    return p;
  }
}
