// Stand-in for the data-binding runtime (androidx.databinding), which Maven Central does not serve.
package androidx.databinding;

/** Handed to the bindings as they are made; the app's layouts need no binding adapters. */
public interface DataBindingComponent {
}
