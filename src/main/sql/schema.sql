-- Databases, tables, test persons and user for AuditLogPerformanceTester (see src/config.properties).
-- Run as MariaDB's root; it may be run again.
CREATE DATABASE IF NOT EXISTS sdm CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS auditlog CHARACTER SET utf8mb4;

CREATE TABLE IF NOT EXISTS sdm.Person (
    CPR CHAR(10) NOT NULL PRIMARY KEY,
    Fornavn VARCHAR(100),
    Efternavn VARCHAR(100)
);

INSERT IGNORE INTO sdm.Person (CPR, Fornavn, Efternavn) VALUES
    ('0101701234', 'Anders', 'Andersen'),
    ('0202802345', 'Birthe', 'Bertelsen'),
    ('0303903456', 'Carsten', 'Christensen'),
    ('0404654567', 'Dorthe', 'Didriksen'),
    ('0505755678', 'Erik', 'Eriksen');

CREATE TABLE IF NOT EXISTS auditlog.AuditLog (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    AccessType VARCHAR(20),
    CPR CHAR(10),
    LogDate DATETIME(3),
    Exception VARCHAR(4000),
    JSessionId VARCHAR(100),
    LogLevel INT,
    MessageId VARCHAR(100),
    Method VARCHAR(100),
    OnBehalfOf CHAR(10),
    OrganisationName VARCHAR(200),
    PersonCPR CHAR(10),
    ProcessingTime BIGINT,
    RemoteAddr VARCHAR(50),
    RequestID VARCHAR(100),
    SamlAssertionId VARCHAR(100),
    SksCode VARCHAR(20),
    SorIdentifier BIGINT,
    LogSystem VARCHAR(50),
    LogUser VARCHAR(200),
    UserRole VARCHAR(50),
    YderNummer VARCHAR(20)
);

CREATE USER IF NOT EXISTS 'testtools'@'localhost' IDENTIFIED BY 'testtools';
GRANT SELECT ON sdm.* TO 'testtools'@'localhost';
GRANT SELECT, INSERT ON auditlog.* TO 'testtools'@'localhost';
