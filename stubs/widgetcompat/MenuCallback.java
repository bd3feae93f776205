// Stand-in for an appcompat menu callback interface; no member of it is used.
package widgetcompat;

public interface MenuCallback {
}
