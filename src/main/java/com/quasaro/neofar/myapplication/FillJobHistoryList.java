/*
 * Holds the display values of one job history row, built by loadJobHistory from one JSON object
 * and read by the adapter. Salary arrives already combined into one string, and created arrives
 * cut to its first 10 characters.
 */
package com.quasaro.neofar.myapplication;

public class FillJobHistoryList {

    private String pk, position, company_name, salary, location, status, spended, created;

    /**
     * Fields are set once here and have only getters.
     */
    public FillJobHistoryList(String pk, String position, String company_name, String salary, String location, String status, String spended, String created) {
        this.pk = pk;
        this.position = position;
        this.company_name = company_name;
        this.salary = salary;
        this.location = location;
        this.status = status;
        this.spended = spended;
        this.created = created;
    }

    public String getPk() { return pk; }

    public String getPosition() { return position; }

    public String getCompany_name() { return company_name; }

    public String getSalary() { return salary; }

    public String getLocation() { return location; }

    public String getStatus() { return status; }

    public String getSpended() {
        return spended;
    }

    public String getCreated() {
        return created;
    }
}
