// Stand-in for the B4A runtime's B4AActivity: the type of a B4A activity class.
package anywheresoftware.b4a;

public interface B4AActivity {
}
