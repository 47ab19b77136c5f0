/*
 * Reports a ContactField together with its nullable selected state.
 */
package com.lannedor.citybus.common;

import com.lannedor.citybus.common.AppState.ContactField;

public interface SelectionListener {
    void onSelectionChanged(ContactField field, Boolean selected);
}
