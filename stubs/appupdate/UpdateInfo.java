// Stand-in for Play in-app update's AppUpdateInfo under an invented name: y3.a_2, which extends it, is the one class behind both names.
package appupdate;

public abstract class UpdateInfo {
}
