/*
 * Single-method callback; GlobalVar stores one, and MessageBox passes one to its button.
 */
package candy.lite;

public interface Loader {
	void onLoad();
}
