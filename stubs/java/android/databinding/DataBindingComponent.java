/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * serves here. The app names no binding adapters, so the component has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
