// Stand-in for com.theartofdev.edmodo.cropper.CropImageView of Android-Image-Cropper (ArthurHub): only the option
// enums that CropImage.ActivityBuilder takes. The stand-in shows no crop view.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    private CropImageView() {
    }
}
