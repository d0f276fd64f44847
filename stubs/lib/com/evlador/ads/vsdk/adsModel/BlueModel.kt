// Stand-in for the video-ad SDK's ad description (com.evlador.ads.vsdk.adsModel.BlueModel); it holds nothing.
package com.evlador.ads.vsdk.adsModel

class BlueModel
