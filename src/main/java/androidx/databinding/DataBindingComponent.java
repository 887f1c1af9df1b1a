package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding compiler generates it when no binding
 * adapter needs an instance: an empty interface that the generated bindings pass around.
 */
public interface DataBindingComponent {
}
