package sg.raldavan.users.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import sg.raldavan.users.databinding.AppUnderMaintenanceBinding;

/**
 * Shown in place of the home screen while the site settings report maintenance: only the image
 * whose address arrives in the "img_url" extra.
 */
public class AppUnderMaintenance extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUnderMaintenanceBinding binding = AppUnderMaintenanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Glide.with(this).load(getIntent().getStringExtra("img_url")).into(binding.imgAppMaintenance);
    }
}
