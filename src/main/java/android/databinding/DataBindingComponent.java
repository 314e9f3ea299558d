package android.databinding;

/**
 * The component handed to every binding (written by the data binding compiler). All binding
 * adapters of this app are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
