/*
 * Single method through which implementers receive an IncomeStatisticsModel.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.IncomeStatisticsModel;

public interface HomeView {
    void incomeStatistics(IncomeStatisticsModel m);

}
