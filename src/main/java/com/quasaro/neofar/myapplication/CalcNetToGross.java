package com.quasaro.neofar.myapplication;

/**
 * Net -> gross: the gross salary whose net is the amount typed, with the same figures as
 * CalcGrossToNet.
 */
public class CalcNetToGross extends CalcGrossToNet {

    @Override
    String calculationType() {
        return "NET -> GROSS";
    }

    @Override
    int titleResource() {
        return R.string.activity_calcNetToGross;
    }

    @Override
    SalaryCalculation calculate(double amount, int sector, double laborPercent) {
        return SalaryCalculation.fromNet(amount, sector, laborPercent);
    }
}
