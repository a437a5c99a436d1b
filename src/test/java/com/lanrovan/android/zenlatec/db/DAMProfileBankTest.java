package com.lanrovan.android.zenlatec.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrovan.android.zenlatec.db.database.DatabaseClientImp;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The bank directory's data: the database is created from init_db.xml, and the profile answers
 * the directory's queries.
 */
@RunWith(RobolectricTestRunner.class)
public class DAMProfileBankTest {

    private DAMProfileBank profile;

    @Before
    public void setUp() {
        profile = new DAMProfileBank(new DatabaseClientImp(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void newDatabaseHoldsTheBankContactsInDirectoryOrder() {
        List<DAMDBeanBankContactInfo> contacts = profile.getBankDBean("招商银行", 0);
        assertEquals(2, contacts.size());
        // Telephone rows (type 1) come before the SMS rows (type 2).
        assertEquals(1, contacts.get(0).getBank_contact_type());
        assertEquals("95555", contacts.get(0).getBank_tel());
        assertEquals(2, contacts.get(1).getBank_contact_type());
        assertTrue(contacts.get(1).getBank_sms_content().contains("["));
        assertEquals(10, profile.getAllBankBean().size());
    }

    @Test
    public void unknownBankHasNoContacts() {
        assertFalse(profile.isExist("no such bank"));
        assertTrue(profile.getBankDBeanById("999", 0).isEmpty());
    }
}
