package com.quasaro.neofar.myapplication;

/**
 * The monthly salary rules, employee side: income tax, DSMF, unemployment insurance, trade-union
 * amount and medical insurance, from the gross or from the net salary. Amounts are in AZN and
 * rounded to 0.01.
 */
public class SalaryCalculation {

    /** The non-oil, non-state sector. */
    public static final int SECTOR_PRIVATE = 0;
    /** The state and oil sector. */
    public static final int SECTOR_STATE_OIL = 1;

    public double grossAmount;
    public double amountForTaxCalculation;
    public double taxAmount;
    public double dsmf;
    public double insurance;
    public double laborAmount;
    public double netAmount;
    public double medicalInsurance;

    /** The figures for a gross salary; laborPercent is the trade-union fee of a member, else 0. */
    public static SalaryCalculation fromGross(double gross, int sector, double laborPercent) {
        SalaryCalculation c = new SalaryCalculation();
        c.grossAmount = round(gross);
        if (sector == SECTOR_STATE_OIL) {
            if (gross <= 2500) {
                c.amountForTaxCalculation = Math.max(0, gross - 200);
                c.taxAmount = c.amountForTaxCalculation * 0.14;
            } else {
                c.amountForTaxCalculation = gross;
                c.taxAmount = 350 + (gross - 2500) * 0.25;
            }
            c.dsmf = gross * 0.03;
        } else {
            c.amountForTaxCalculation = Math.max(0, gross - 8000);
            c.taxAmount = c.amountForTaxCalculation * 0.14;
            c.dsmf = Math.min(gross, 200) * 0.03 + Math.max(0, gross - 200) * 0.10;
        }
        c.insurance = gross * 0.005;
        c.medicalInsurance = Math.min(gross, 8000) * 0.02 + Math.max(0, gross - 8000) * 0.005;
        c.laborAmount = gross * laborPercent / 100;
        c.amountForTaxCalculation = round(c.amountForTaxCalculation);
        c.taxAmount = round(c.taxAmount);
        c.dsmf = round(c.dsmf);
        c.insurance = round(c.insurance);
        c.medicalInsurance = round(c.medicalInsurance);
        c.laborAmount = round(c.laborAmount);
        c.netAmount = round(c.grossAmount - c.taxAmount - c.dsmf - c.insurance - c.laborAmount - c.medicalInsurance);
        return c;
    }

    /** The figures for the smallest gross salary, in whole cents, whose net is at least the given net. */
    public static SalaryCalculation fromNet(double net, int sector, double laborPercent) {
        long low = 0;
        long high = Math.round(Math.max(net, 1) * 100);
        while (fromGross(high / 100.0, sector, laborPercent).netAmount < net) {
            high *= 2;
        }
        while (low < high) {
            long middle = (low + high) / 2;
            if (fromGross(middle / 100.0, sector, laborPercent).netAmount < net) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return fromGross(low / 100.0, sector, laborPercent);
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
