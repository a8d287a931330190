package evrerex.storeid.thirteen.Adapters;

/**
 * Declared by Featured_Products; nothing creates or calls it.
 */
public class CustomSliderAdapter {
}
