/*
 * Shows the login layout and, once the login view is clicked, starts MainMenuNavigate and finishes
 * itself, so pressing Back in the menu does not return here.
 */
package telmerel.workstatus.example.com.workstatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class LoginScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginScreen.this, MainMenuNavigate.class));
                finish();
            }
        });
    }
}
