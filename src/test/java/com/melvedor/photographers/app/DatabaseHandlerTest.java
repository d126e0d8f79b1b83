/*
 * Robolectric tests for DatabaseHandler's two tables: customers waiting to be handled and image
 * records with an upload flag. Each test writes rows through the handler and checks its lookups
 * and counts.
 */
package com.melvedor.photographers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvedor.photographers.app.model.ImageUploadedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void pendingCustomers() {
        db.addCustomer("C1", 0);
        db.addCustomer("C2", 0);
        assertEquals("C1", db.getCustomer("C1"));
        // An unknown id comes back as an empty string, not null.
        assertEquals("", db.getCustomer("C9"));

        // updateCustomer returns the number of rows changed, 1 here. The customer then reads as
        // empty from getCustomer and drops out of getAllCustomer, yet still counts in
        // getCustomerCount.
        assertEquals(1, db.updateCustomer("C1"));
        assertEquals("", db.getCustomer("C1"));
        assertEquals(Arrays.asList("C2"), db.getAllCustomer());
        assertEquals(2, db.getCustomerCount());

        db.deleteCustomer("C2");
        assertEquals(1, db.getCustomerCount());

        db.addUploadedImages(new ImageUploadedModel(null, "DSC_1.JPG", "C1_1.JPG", 0));
        // One call empties both the image and customer tables.
        db.clearImagesAndCustomerTable();
        assertEquals(0, db.getCustomerCount());
        assertTrue(db.getUploadedImages().isEmpty());
    }

    @Test
    public void uploadedImages() {
        db.addUploadedImages(new ImageUploadedModel(null, "DSC_1.JPG", "C1_1.JPG", 0));
        db.addUploadedImages(new ImageUploadedModel(null, "DSC_2.JPG", "C1_2.JPG", 0));
        List<ImageUploadedModel> images = db.getUploadedImages();
        assertEquals(2, images.size());
        assertEquals("DSC_1.JPG", images.get(0).getOriginalImageName());
        assertEquals("C1_1.JPG", images.get(0).getDuplicateImageName());
        assertEquals("C1_2.JPG", images.get(1).getDuplicateImageName());
        assertEquals(0, images.get(1).getIsUploaded());
        // Both check methods are true only for rows flagged 1, never for pending or unknown names.
        assertFalse(db.checkDuplicateImage("C1_1.JPG"));

        // Matching the existing DSC_1 row, the update returns 1 changed row and sets its flag to
        // 1.
        assertEquals(1, db.updateUploaded(new ImageUploadedModel(null, "DSC_1.JPG", "C1_1.JPG", 1)));
        assertTrue(db.checkDuplicateImage("C1_1.JPG"));
        assertTrue(db.checkOriginalImage("DSC_1.JPG"));
        assertFalse(db.checkDuplicateImage("C1_2.JPG"));
        assertFalse(db.checkOriginalImage("DSC_2.JPG"));
        assertFalse(db.checkOriginalImage("UNKNOWN.JPG"));
    }
}
