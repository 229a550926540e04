package com.quasaro.neofar.myapplication;

import androidx.lifecycle.ViewModel;

/**
 * The view model of a tab page; it keeps the page's index.
 */
public class PageViewModel extends ViewModel {

    private String mIndex;

    public void setIndex(String index) {
        mIndex = index;
    }
}
