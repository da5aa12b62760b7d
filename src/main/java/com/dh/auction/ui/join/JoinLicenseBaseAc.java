package com.dh.auction.ui.join;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

import app.binding.CompanyInfoBinding;
import app.binding.JoinBinding;
import app.util2.TextUtil;
import files.FileUtil;

/**
 * The business licence of the company join form: picked from the gallery, shown in the form and
 * kept as the file to upload (or the already uploaded picture of an earlier submission).
 */
public abstract class JoinLicenseBaseAc extends BaseJoinAc {

    public static final int REQUEST_PICK_LICENSE = 1021;

    /** The licence picked in this session; null while none was picked. */
    public File licenseFile;
    /** The licence of an earlier submission. */
    public String uploadedLicenseUrl;

    public abstract JoinBinding getJoinBinding();

    /** Called after any form value changed (area, licence, inputs). */
    public abstract void onFormChanged();

    /** Uploads the picked licence and reads the company's data from it into the form. */
    public abstract void recognizeLicense(File file);

    public final void pickLicense() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "请选择营业执照"), REQUEST_PICK_LICENSE);
    }

    public final boolean hasLicense() {
        return licenseFile != null || !TextUtil.isBlankOrNullString(uploadedLicenseUrl);
    }

    public final void showUploadedLicense(String url) {
        uploadedLicenseUrl = url;
        if (!TextUtil.isBlankOrNullString(url)) {
            showLicense(url);
        }
    }

    private void showLicense(Object source) {
        CompanyInfoBinding form = getJoinBinding().includeCompanyForm;
        form.ivLicensePreview.setVisibility(View.VISIBLE);
        form.ivLicenseAdd.setVisibility(View.GONE);
        form.ivLicenseEdit.setVisibility(View.VISIBLE);
        Glide.with(this).load(source).into(form.ivLicensePreview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_LICENSE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        File file = FileUtil.uriToFile(this, uri);
        if (file == null) {
            return;
        }
        licenseFile = file;
        showLicense(file);
        onFormChanged();
        recognizeLicense(file);
    }
}
