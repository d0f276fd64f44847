package com.dorvobex.purplesdk.sdkmodels.entity_models

/** A device of the user cloud account, as its device list is stored. */
class DeviceListModel
