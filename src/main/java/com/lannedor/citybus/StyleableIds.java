/*
 * Holds fixed int arrays of attribute ids that are passed to Context.obtainStyledAttributes. Each
 * position in an array becomes the index used to read the matching value from the returned
 * TypedArray, so the order of an array fixes the indexes its readers use.
 */
package com.lannedor.citybus;

final public class StyleableIds {
  public final static int[] commonAttrs = new int[]{
      16843840,
      2130903108,
      2130903119,
      2130903120,
      2130903121,
      2130903122,
      2130903123,
      2130903125,
      2130903126,
      2130903127,
      2130903469,
      2130903774,
      2130903777};

  public final static int[] roundedAttrs = new int[]{
      2130903206,
      2130903207,
      2130903208,
      2130903209,
      2130903210};

  /**
   * Holds the same single id as cusBusTextViewAttrs, so either array makes TypefaceLoader.load
   * read the same attribute at index 0.
   */
  public final static int[] cusBusEditTextAttrs = new int[]{
      2130903456};

  public final static int[] cusBusTextViewAttrs = new int[]{
      2130903456};

  public final static int[] pinEntryAttrs = new int[]{
      2130903720,
      2130903721,
      2130903722,
      2130903723,
      2130903724,
      2130903725,
      2130903726,
      2130903727,
      2130903728,
      2130903729};

  public final static int[] cardAttrs = new int[]{
      2130903350,
      2130903351,
      2130903352,
      2130903353,
      2130903354,
      2130903355,
      2130903356};

  public final static int[] recyclerAttrs = new int[]{
      2130903373,
      2130903374,
      2130903375,
      2130903376,
      2130903377,
      2130903378,
      2130903379,
      2130903380,
      2130903381,
      2130903382,
      2130903383,
      2130903384,
      2130903385,
      2130903386};
}
