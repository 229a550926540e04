package com.quasaro.neofar.myapplication;

/**
 * Declared as a field type by CategoriesFragment and IT; nothing calls it.
 */
public class MyHelperDB {
}
