/*
 * Holds two int tables indexed by Status ordinal that both map LOADING to 1, SUCCESS to 2 and
 * ERROR to 3, letting switches branch on fixed case numbers.
 */
package com.lannedor.citybus.fares.ui;

import com.lannedor.citybus.common.model.Status;

// Ordinal lookup tables for switches over Status.
public final class FaresStatusSwitchMap {
  public static final int[] $SwitchMap$com$lannedor$citybus$common$model$Status = new int[Status.values().length];
  public static final int[] $SwitchMap$com$lannedor$citybus$common$model$Status$;

  static {
    Status loading = Status.LOADING;
    $SwitchMap$com$lannedor$citybus$common$model$Status[loading.ordinal()] = 1;
    Status success = Status.SUCCESS;
    $SwitchMap$com$lannedor$citybus$common$model$Status[success.ordinal()] = 2;
    Status error = Status.ERROR;
    $SwitchMap$com$lannedor$citybus$common$model$Status[error.ordinal()] = 3;
    // The second table is filled with the same numbers as the first, but the numbering differs
    // from FaresStatusOrderSwitchMap, so case numbers can't be carried between the two classes.
    $SwitchMap$com$lannedor$citybus$common$model$Status$ = new int[Status.values().length];
    $SwitchMap$com$lannedor$citybus$common$model$Status$[loading.ordinal()] = 1;
    $SwitchMap$com$lannedor$citybus$common$model$Status$[success.ordinal()] = 2;
    $SwitchMap$com$lannedor$citybus$common$model$Status$[error.ordinal()] = 3;
  }
}
