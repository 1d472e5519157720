package pk.valletia.gov.rashanbox.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valletia.gov.rashanbox.network.loginresponse.User;
import pk.valletia.gov.rashanbox.network.millslistingresponse.Mill;
import pk.valletia.gov.rashanbox.network.sync.AssignBeneficiary;

@RunWith(RobolectricTestRunner.class)
public class SugarModelsTest {

    @Before
    public void setUp() {
        SugarContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        SugarContext.terminate();
    }

    @Test
    public void appQueriesFindTheSavedRows() {
        new Gson().fromJson("{\"cnic\":\"35202-1\",\"username\":\"agent\"}", User.class).save();
        assertEquals("agent", SugarRecord.first(User.class).getUsername());

        Unsent offline = new Unsent();
        offline.setCnic("111");
        offline.setUsername("35202-1");
        offline.save();
        Unsent online = new Unsent();
        online.setUsername("35202-1");
        online.setIs_online(1);
        online.save();
        assertEquals("111", SugarRecord.find(Unsent.class, "ISONLINE = ? AND USERNAME = ?", "0", "35202-1").get(0).getCnic());
        assertEquals(online.getId(), SugarRecord.find(Unsent.class, "IMAGEUPLOADED = ? AND ISONLINE = ? AND USERNAME = ?", "0", "1", "35202-1").get(0).getId());
        assertEquals(1, SugarRecord.find(Unsent.class, "CNIC = ? AND USERNAME = ?", "111", "35202-1").size());

        ImagesUploadModel image = new ImagesUploadModel();
        image.setUploaded("0");
        image.setUserName("agent");
        image.save();
        assertEquals(1, SugarRecord.find(ImagesUploadModel.class, "UPLOADED = ? AND USER_NAME = ?", "0", "agent").size());

        AssignBeneficiary assigned = new Gson().fromJson("{\"cnic\":\"222\",\"name\":\"Ali\"}", AssignBeneficiary.class);
        assigned.setQrCode("QR1");
        SugarRecord.saveInTx(assigned);
        assertEquals("Ali", SugarRecord.find(AssignBeneficiary.class, "CNIC = ?", "222").get(0).getName());
        assertEquals(1, SugarRecord.find(AssignBeneficiary.class, "QR_CODE = ?", "QR1").size());
        assertEquals(1, SugarRecord.find(AssignBeneficiary.class, "IS_RECEIVED = ?", "0").size());

        new Mill(3, "Mill A", true, 7).save();
        assertEquals("[Mill A]", SugarRecord.listAll(Mill.class).toString());
    }
}
