/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package prinomex.android;

@SuppressWarnings("unused")
public class DataBindingInfo {

}
