// Stand-in for the maker's device library (cn.allenex.device), which can't be had: the kinds of
// biofeedback device a session is recorded with.
package cn.allenex.device

enum class DeviceType(val typeName: String) {
    DEVICE_TYPE_HEADBAND("headband"),
    DEVICE_TYPE_CUSHION("cushion")
}
