// Stand-in for androidx.databinding:databinding-runtime (not served here): the component type that
// generated bindings pass around. This app declares no component-level binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
