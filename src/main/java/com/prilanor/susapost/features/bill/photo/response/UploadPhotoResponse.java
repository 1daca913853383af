package com.prilanor.susapost.features.bill.photo.response;

import com.prilanor.susapost.features.base.response.SusaResponse;

/**
 * Gson model of the photo upload reply; the caller only needs a body to count the upload as done.
 */
public class UploadPhotoResponse extends SusaResponse {
}
