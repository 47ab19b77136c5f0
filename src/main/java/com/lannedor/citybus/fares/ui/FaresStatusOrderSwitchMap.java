/*
 * Maps each Status constant's ordinal to a case number (SUCCESS 1, ERROR 2, LOADING 3) so a switch
 * can branch on a plain int; any unlisted constant reads 0.
 */
package com.lannedor.citybus.fares.ui;

import com.lannedor.citybus.common.model.Status;

// Ordinal lookup table for switches over Status.
public final class FaresStatusOrderSwitchMap {
  public static final int[] $SwitchMap$com$lannedor$citybus$common$model$Status = new int[Status.values().length];

  static {
    $SwitchMap$com$lannedor$citybus$common$model$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$com$lannedor$citybus$common$model$Status[Status.ERROR.ordinal()] = 2;
    $SwitchMap$com$lannedor$citybus$common$model$Status[Status.LOADING.ordinal()] = 3;
  }
}
