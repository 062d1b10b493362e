package com.talmedor.app.online.materials;

import static org.junit.Assert.assertEquals;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.bean.DBVersion;
import com.talmedor.app.online.db.beandao.DBVersionDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.ui.main.activity.MainActivity;

import org.junit.Test;

public class DatabaseTest extends AppTest {

    @Test
    public void a() {
        signIn(MainActivity.class);
        DBVersionDao dao = BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class);
        dao.insert(new DBVersion("1.0.0"));
        System.out.println("A " + dao.query(new DBVersion()).get(0).getVersion() + " " + com.talmedor.app.online.db.core.DBPath.getUserDBPath() + " " + new java.io.File(com.talmedor.app.online.db.core.DBPath.getUserDBPath()).exists());
    }

    @Test
    public void b() {
        signIn(MainActivity.class);
        DBVersionDao dao = BaseDaoFactory.getInstance().getUserHelper(DBVersionDao.class, DBVersion.class);
        System.out.println("B " + dao.query(new DBVersion()).size()+ " " + com.talmedor.app.online.db.core.DBPath.getUserDBPath() + " " + new java.io.File(com.talmedor.app.online.db.core.DBPath.getUserDBPath()).exists());
        dao.insert(new DBVersion("1.0.2"));
        System.out.println("B " + dao.query(new DBVersion()).get(0).getVersion());
    }
}
