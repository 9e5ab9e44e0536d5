-- Source of the bundled game database asset `wilds.sqlite` (read by data/game/SqliteGameDatabase
-- and LocalizationStore). The build turns this file into target/assets/wilds.sqlite with the
-- sqlite3 CLI (pom.xml, execution `game-db-asset`), so the SQL and the asset cannot drift.
--
-- Sample data only: every monster, item, weapon, armor piece, skill, quest and number below is
-- made up for this project. Internal names are the keys the app stores; the `localization` table
-- gives the display text (English, plus a few French rows).

PRAGMA foreign_keys = OFF;
BEGIN TRANSACTION;

-- ---------------------------------------------------------------------------------------------
-- Schema
-- ---------------------------------------------------------------------------------------------

CREATE TABLE meta (key TEXT PRIMARY KEY, value TEXT NOT NULL);
CREATE TABLE localization (id TEXT NOT NULL, lang TEXT NOT NULL, text TEXT NOT NULL, PRIMARY KEY (id, lang));

-- skills; type is equipment | weapon | set | group; effects are JSON lists of EFAEffect
CREATE TABLE skill (name TEXT PRIMARY KEY, sort_order INTEGER NOT NULL, type TEXT NOT NULL, max_level INTEGER NOT NULL);
CREATE TABLE skill_effect (skill_name TEXT NOT NULL, level INTEGER NOT NULL, effects TEXT NOT NULL, PRIMARY KEY (skill_name, level));
CREATE TABLE skill_weapon_type_effect (skill_name TEXT NOT NULL, weapon_type TEXT NOT NULL, level INTEGER NOT NULL, effects TEXT NOT NULL, PRIMARY KEY (skill_name, weapon_type, level));
CREATE TABLE item_effect (name TEXT PRIMARY KEY, effects TEXT NOT NULL);
CREATE TABLE weapon_recommended_skill (weapon_type TEXT NOT NULL, skill_name TEXT NOT NULL, category TEXT NOT NULL, sort_order INTEGER NOT NULL);
CREATE TABLE skill_preset (weapon_type TEXT NOT NULL, preset_id TEXT NOT NULL, sort_order INTEGER NOT NULL, PRIMARY KEY (weapon_type, preset_id));
CREATE TABLE skill_preset_skill (weapon_type TEXT NOT NULL, preset_id TEXT NOT NULL, skill_name TEXT NOT NULL, level INTEGER NOT NULL, sort_order INTEGER NOT NULL);

-- set and group bonuses
CREATE TABLE set_bonus_requirement (set_bonus_name TEXT NOT NULL, required_piece_count INTEGER NOT NULL, activated_level INTEGER NOT NULL, skill_name TEXT NOT NULL);
CREATE TABLE group_bonus_requirement (group_bonus_name TEXT NOT NULL, required_piece_count INTEGER NOT NULL, activated_level INTEGER NOT NULL, skill_name TEXT NOT NULL);

-- armor; part is helm | chest | arm | waist | leg
CREATE TABLE armor_set (name TEXT PRIMARY KEY, sort_order INTEGER NOT NULL, set_bonus_name TEXT, group_bonus_name TEXT);
CREATE TABLE armor (
    name TEXT PRIMARY KEY, set_name TEXT NOT NULL, part TEXT NOT NULL, rarity INTEGER NOT NULL, defense INTEGER NOT NULL,
    fire_resistance INTEGER NOT NULL, water_resistance INTEGER NOT NULL, ice_resistance INTEGER NOT NULL,
    thunder_resistance INTEGER NOT NULL, dragon_resistance INTEGER NOT NULL
);
CREATE TABLE armor_set_bonus (armor_name TEXT NOT NULL, set_bonus_name TEXT NOT NULL);
CREATE TABLE armor_group_bonus (armor_name TEXT NOT NULL, group_bonus_name TEXT NOT NULL);
CREATE TABLE armor_skill (armor_name TEXT NOT NULL, skill_name TEXT NOT NULL, level INTEGER NOT NULL, sort_order INTEGER NOT NULL);
CREATE TABLE armor_slot (armor_name TEXT NOT NULL, level INTEGER NOT NULL, count INTEGER NOT NULL);
CREATE TABLE armor_craft (armor_name TEXT PRIMARY KEY, zenny INTEGER NOT NULL);
CREATE TABLE armor_craft_material (armor_name TEXT NOT NULL, item_name TEXT NOT NULL, quantity INTEGER NOT NULL);

-- weapons; type is a WeaponType raw value, element a WeaponElement raw value; sharpness_* is the
-- base gauge and handicraft_* the points Handicraft can add per tier (both NULL for no gauge)
CREATE TABLE weapon (
    name TEXT PRIMARY KEY, type TEXT NOT NULL, sort_order INTEGER NOT NULL, rarity INTEGER NOT NULL,
    display_attack INTEGER NOT NULL, true_attack INTEGER NOT NULL, affinity INTEGER NOT NULL, defense_bonus INTEGER NOT NULL,
    element TEXT NOT NULL, element_value INTEGER NOT NULL,
    sharpness_red INTEGER, sharpness_orange INTEGER, sharpness_yellow INTEGER, sharpness_green INTEGER,
    sharpness_blue INTEGER, sharpness_white INTEGER, sharpness_purple INTEGER,
    handicraft_red INTEGER, handicraft_orange INTEGER, handicraft_yellow INTEGER, handicraft_green INTEGER,
    handicraft_blue INTEGER, handicraft_white INTEGER, handicraft_purple INTEGER
);
CREATE TABLE weapon_skill (weapon_name TEXT NOT NULL, skill_name TEXT NOT NULL, level INTEGER NOT NULL, sort_order INTEGER NOT NULL);
CREATE TABLE weapon_slot (weapon_name TEXT NOT NULL, level INTEGER NOT NULL, count INTEGER NOT NULL);
-- special stats; the weapon's type decides which columns count; notes and coatings are
-- comma-separated raw keys
CREATE TABLE weapon_special (
    weapon_name TEXT PRIMARY KEY, shelling_type TEXT, shelling_level INTEGER, phial_type TEXT, phial_value INTEGER,
    kinsect_level INTEGER, notes TEXT, echo_wave TEXT, echo_bubble TEXT, coatings TEXT, special_ammo TEXT
);
CREATE TABLE weapon_ammo (weapon_name TEXT NOT NULL, type TEXT NOT NULL, level INTEGER NOT NULL, capacity INTEGER NOT NULL, rapid INTEGER NOT NULL);
-- kind is forge | upgrade
CREATE TABLE weapon_craft (weapon_name TEXT NOT NULL, kind TEXT NOT NULL, zenny INTEGER NOT NULL, parent_name TEXT, PRIMARY KEY (weapon_name, kind));
CREATE TABLE weapon_craft_material (weapon_name TEXT NOT NULL, kind TEXT NOT NULL, item_name TEXT NOT NULL, quantity INTEGER NOT NULL);

-- decorations (type is equipment | weapon) and charms
CREATE TABLE decoration (name TEXT PRIMARY KEY, slot_level INTEGER NOT NULL, type TEXT NOT NULL, sort_order INTEGER NOT NULL);
CREATE TABLE decoration_skill (decoration_name TEXT NOT NULL, skill_name TEXT NOT NULL, level INTEGER NOT NULL, sort_order INTEGER NOT NULL);
CREATE TABLE charm (name TEXT PRIMARY KEY, sort_order INTEGER NOT NULL);
CREATE TABLE charm_skill (charm_name TEXT NOT NULL, skill_name TEXT NOT NULL, level INTEGER NOT NULL);
CREATE TABLE charm_craft (charm_name TEXT PRIMARY KEY, zenny INTEGER NOT NULL, parent_name TEXT);
CREATE TABLE charm_craft_material (charm_name TEXT NOT NULL, item_name TEXT NOT NULL, quantity INTEGER NOT NULL);

-- monsters; status is poison | sleep | paralysis | blast
CREATE TABLE monster (name TEXT PRIMARY KEY, sort_order INTEGER NOT NULL, species TEXT NOT NULL);
CREATE TABLE monster_hitzone (
    monster_name TEXT NOT NULL, part_name TEXT NOT NULL, sever INTEGER NOT NULL, blunt INTEGER NOT NULL, shot INTEGER NOT NULL,
    fire INTEGER NOT NULL, water INTEGER NOT NULL, ice INTEGER NOT NULL, thunder INTEGER NOT NULL, dragon INTEGER NOT NULL,
    stun INTEGER NOT NULL, PRIMARY KEY (monster_name, part_name)
);
CREATE TABLE monster_weakness (monster_name TEXT NOT NULL, status TEXT NOT NULL, level INTEGER NOT NULL, PRIMARY KEY (monster_name, status));

-- items, where they come from (rank is low | high, kind a HuntingKind raw value, category
-- assigned | optional | event | challenge) and item combinations
CREATE TABLE item (name TEXT PRIMARY KEY, rarity INTEGER NOT NULL);
CREATE TABLE monster_reward (monster_name TEXT NOT NULL, rank TEXT NOT NULL, kind TEXT NOT NULL, item_name TEXT NOT NULL, chance INTEGER NOT NULL);
CREATE TABLE quest (quest_id TEXT PRIMARY KEY, rank TEXT NOT NULL, drop_rank TEXT NOT NULL, level INTEGER NOT NULL, category TEXT NOT NULL);
CREATE TABLE quest_monster (quest_id TEXT NOT NULL, monster_name TEXT NOT NULL);
CREATE TABLE quest_reward (quest_id TEXT NOT NULL, item_name TEXT NOT NULL, chance INTEGER);
CREATE TABLE item_combination (recipe_no INTEGER PRIMARY KEY, output_item_name TEXT NOT NULL, quantity INTEGER NOT NULL);
CREATE TABLE item_combination_ingredient (recipe_no INTEGER NOT NULL, item_name TEXT NOT NULL);

-- Artian weapons: bases (weapon rows), per-stack reinforcement values, Gogma tiers
-- (weapon_type `_default` is the fallback row) and Gogma focus deltas
CREATE TABLE artian_base (weapon_name TEXT PRIMARY KEY, forged_element_value INTEGER NOT NULL);
CREATE TABLE artian_reinforcement_per_stack (weapon_type TEXT NOT NULL, bonus_type TEXT NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (weapon_type, bonus_type));
CREATE TABLE artian_gogma_tier (weapon_type TEXT NOT NULL, bonus_type TEXT NOT NULL, tier TEXT NOT NULL, value INTEGER NOT NULL, PRIMARY KEY (weapon_type, bonus_type, tier));
CREATE TABLE artian_gogma_focus (
    focus TEXT PRIMARY KEY, attack_delta INTEGER NOT NULL, affinity_delta INTEGER NOT NULL, element_delta INTEGER NOT NULL,
    reduced_sharpness_color TEXT, reduced_sharpness_amount INTEGER NOT NULL
);
CREATE TABLE artian_gogma_focus_element (focus TEXT NOT NULL, weapon_type TEXT NOT NULL, element_delta INTEGER NOT NULL, PRIMARY KEY (focus, weapon_type));

-- motion values and weapon states (damage_type is sever | blunt | shot)
CREATE TABLE motion_value (
    weapon_type TEXT NOT NULL, name TEXT NOT NULL, motion_value INTEGER NOT NULL, element_multiplier REAL NOT NULL,
    damage_type TEXT, required_weapon_state_id TEXT, ignores_weapon_state_raw INTEGER NOT NULL,
    ignores_weapon_state_element INTEGER NOT NULL, sort_order INTEGER NOT NULL
);
CREATE TABLE weapon_state (
    weapon_type TEXT NOT NULL, state_id TEXT NOT NULL, localization_id TEXT, raw_multiplier REAL NOT NULL,
    element_multiplier REAL NOT NULL, required_phial_type TEXT, required_coating_type TEXT,
    applies_to_all_moves INTEGER NOT NULL, sort_order INTEGER NOT NULL, PRIMARY KEY (weapon_type, state_id)
);
CREATE TABLE weapon_state_move (weapon_type TEXT NOT NULL, state_id TEXT NOT NULL, move_name TEXT NOT NULL);

-- ---------------------------------------------------------------------------------------------
-- Data
-- ---------------------------------------------------------------------------------------------

INSERT INTO meta (key, value) VALUES
    ('artian_base_slot_count', '5'),
    ('artian_gogma_slot_count', '5'),
    ('max_sharpness_total', '400'),
    ('physical_hitzone_threshold', '45'),
    ('element_hitzone_threshold', '20');

-- Skills ------------------------------------------------------------------------------------

INSERT INTO skill (name, sort_order, type, max_level) VALUES
    ('Cinder Blessing', 1, 'set', 2),
    ('Thorn Ward', 2, 'set', 1),
    ('Bond Strength', 3, 'group', 1),
    ('Element Crit', 10, 'weapon', 3),
    ('Bare Strength', 11, 'weapon', 2),
    ('Wound Exploit', 12, 'weapon', 2),
    ('Focus Mastery', 13, 'weapon', 3),
    ('Raw Might', 20, 'equipment', 3),
    ('Keen Eye', 21, 'equipment', 5),
    ('Weak Spot Hunter', 22, 'equipment', 2),
    ('Brutal Strike', 23, 'equipment', 3),
    ('Flame Attunement', 24, 'equipment', 3),
    ('Fury Trigger', 25, 'equipment', 3),
    ('Last Stand', 26, 'equipment', 1),
    ('Handicraft', 27, 'equipment', 5),
    ('Protective Polish', 28, 'equipment', 3),
    ('Thick Skin', 29, 'equipment', 3),
    ('Swift Gather', 30, 'equipment', 1);

INSERT INTO skill_effect (skill_name, level, effects) VALUES
    ('Cinder Blessing', 1, '[{"type":"post_trunc_multiplier","value":1.03}]'),
    ('Cinder Blessing', 2, '[{"type":"post_trunc_multiplier","value":1.06}]'),
    ('Bond Strength', 1, '[{"type":"attack_flat","value":8.0}]'),
    ('Element Crit', 1, '[{"type":"crit_element_multiplier","value":1.05}]'),
    ('Element Crit', 2, '[{"type":"crit_element_multiplier","value":1.1}]'),
    ('Element Crit', 3, '[{"type":"crit_element_multiplier","value":1.15}]'),
    ('Bare Strength', 1, '[{"type":"on_no_active_element","effect":{"type":"attack_flat","value":5.0}}]'),
    ('Bare Strength', 2, '[{"type":"on_no_active_element","effect":{"type":"attack_flat","value":10.0}}]'),
    ('Wound Exploit', 1, '[{"type":"on_wounded","effect":{"type":"attack_multiplier","value":1.05}}]'),
    ('Wound Exploit', 2, '[{"type":"on_wounded","effect":{"type":"attack_multiplier","value":1.1}}]'),
    ('Focus Mastery', 1, '[{"type":"affinity","value":3}]'),
    ('Focus Mastery', 2, '[{"type":"affinity","value":6}]'),
    ('Focus Mastery', 3, '[{"type":"affinity","value":9}]'),
    ('Raw Might', 1, '[{"type":"attack_flat","value":3.0}]'),
    ('Raw Might', 2, '[{"type":"attack_flat","value":6.0}]'),
    ('Raw Might', 3, '[{"type":"attack_flat","value":9.0},{"type":"affinity","value":5}]'),
    ('Keen Eye', 1, '[{"type":"affinity","value":4}]'),
    ('Keen Eye', 2, '[{"type":"affinity","value":8}]'),
    ('Keen Eye', 3, '[{"type":"affinity","value":12}]'),
    ('Keen Eye', 4, '[{"type":"affinity","value":16}]'),
    ('Keen Eye', 5, '[{"type":"affinity","value":20}]'),
    ('Weak Spot Hunter', 1, '[{"type":"on_raw_hitzone","min":45,"effect":{"type":"affinity","value":15}}]'),
    ('Weak Spot Hunter', 2, '[{"type":"on_raw_hitzone","min":45,"effect":{"type":"affinity","value":30}}]'),
    ('Brutal Strike', 1, '[{"type":"crit_multiplier_bonus","value":0.05}]'),
    ('Brutal Strike', 2, '[{"type":"crit_multiplier_bonus","value":0.1}]'),
    ('Brutal Strike', 3, '[{"type":"crit_multiplier_bonus","value":0.15}]'),
    ('Flame Attunement', 1, '[{"type":"on_weapon_element","element":"fire","effect":{"type":"element_flat","value":30}}]'),
    ('Flame Attunement', 2, '[{"type":"on_weapon_element","element":"fire","effect":{"type":"element_flat","value":60}}]'),
    ('Flame Attunement', 3, '[{"type":"on_weapon_element","element":"fire","effect":{"type":"element_flat","value":80}},{"type":"on_weapon_element","element":"fire","effect":{"type":"element_multiplier","value":1.1}}]'),
    ('Fury Trigger', 1, '[{"type":"conditional","effect":{"type":"attack_flat","value":10.0}}]'),
    ('Fury Trigger', 2, '[{"type":"conditional","effect":{"type":"attack_flat","value":15.0}}]'),
    ('Fury Trigger', 3, '[{"type":"conditional","effect":{"type":"attack_flat","value":20.0}}]'),
    ('Last Stand', 1, '[{"type":"fortify","perCart":{"1":1.1,"2":1.2}}]');

-- Focus Mastery works differently on a Long Sword
INSERT INTO skill_weapon_type_effect (skill_name, weapon_type, level, effects) VALUES
    ('Focus Mastery', 'long_sword', 1, '[{"type":"attack_multiplier","value":1.02}]'),
    ('Focus Mastery', 'long_sword', 2, '[{"type":"attack_multiplier","value":1.04}]'),
    ('Focus Mastery', 'long_sword', 3, '[{"type":"attack_multiplier","value":1.06}]');

-- items the EFA editor offers by name
INSERT INTO item_effect (name, effects) VALUES
    ('Powercharm', '[{"type":"attack_flat","value":5.0}]'),
    ('Demondrug', '[{"type":"attack_flat","value":4.0}]'),
    ('Mega Demondrug', '[{"type":"attack_flat","value":7.0}]'),
    ('Might Seed', '[{"type":"attack_flat","value":9.0}]'),
    ('Might Pill', '[{"type":"attack_flat","value":20.0}]'),
    ('Demon Powder', '[{"type":"attack_flat","value":8.0}]'),
    ('Food Attack (S)', '[{"type":"attack_flat","value":4.0}]'),
    ('Food Attack (L)', '[{"type":"attack_flat","value":11.0}]');

INSERT INTO weapon_recommended_skill (weapon_type, skill_name, category, sort_order) VALUES
    ('great_sword', 'Raw Might', 'core_attack', 1),
    ('great_sword', 'Keen Eye', 'core_attack', 2),
    ('great_sword', 'Brutal Strike', 'core_attack', 3),
    ('great_sword', 'Thick Skin', 'core_defense', 4),
    ('great_sword', 'Handicraft', 'sharpness', 5),
    ('great_sword', 'Protective Polish', 'sharpness', 6),
    ('great_sword', 'Swift Gather', 'comfort', 7),
    ('great_sword', 'Fury Trigger', 'situational', 8),
    ('great_sword', 'Last Stand', 'styles', 9),
    ('great_sword', 'Flame Attunement', 'this_hunt', 10),
    ('long_sword', 'Raw Might', 'core_attack', 1),
    ('long_sword', 'Keen Eye', 'core_attack', 2),
    ('long_sword', 'Weak Spot Hunter', 'core_attack', 3),
    ('long_sword', 'Handicraft', 'sharpness', 4),
    ('long_sword', 'Focus Mastery', 'styles', 5),
    ('switch_axe', 'Raw Might', 'core_attack', 1),
    ('switch_axe', 'Handicraft', 'sharpness', 2),
    ('switch_axe', 'Flame Attunement', 'this_hunt', 3);

INSERT INTO skill_preset (weapon_type, preset_id, sort_order) VALUES
    ('great_sword', 'gs_raw', 1),
    ('great_sword', 'gs_crit', 2),
    ('long_sword', 'ls_focus', 1),
    ('switch_axe', 'sa_element', 1);

INSERT INTO skill_preset_skill (weapon_type, preset_id, skill_name, level, sort_order) VALUES
    ('great_sword', 'gs_raw', 'Raw Might', 3, 1),
    ('great_sword', 'gs_raw', 'Fury Trigger', 2, 2),
    ('great_sword', 'gs_raw', 'Handicraft', 2, 3),
    ('great_sword', 'gs_crit', 'Keen Eye', 4, 1),
    ('great_sword', 'gs_crit', 'Brutal Strike', 2, 2),
    ('great_sword', 'gs_crit', 'Weak Spot Hunter', 1, 3),
    ('long_sword', 'ls_focus', 'Focus Mastery', 2, 1),
    ('long_sword', 'ls_focus', 'Keen Eye', 3, 2),
    ('switch_axe', 'sa_element', 'Flame Attunement', 3, 1),
    ('switch_axe', 'sa_element', 'Element Crit', 1, 2);

-- Set and group bonuses ---------------------------------------------------------------------

INSERT INTO set_bonus_requirement (set_bonus_name, required_piece_count, activated_level, skill_name) VALUES
    ('Cinder Pact', 2, 1, 'Cinder Blessing'),
    ('Cinder Pact', 4, 2, 'Cinder Blessing'),
    ('Thorn Resolve', 3, 1, 'Thorn Ward');

INSERT INTO group_bonus_requirement (group_bonus_name, required_piece_count, activated_level, skill_name) VALUES
    ('Hunters Bond', 3, 1, 'Bond Strength');

-- Armor -------------------------------------------------------------------------------------

INSERT INTO armor_set (name, sort_order, set_bonus_name, group_bonus_name) VALUES
    ('Scout', 1, NULL, NULL),
    ('Cinder', 2, 'Cinder Pact', 'Hunters Bond'),
    ('Thorn', 3, 'Thorn Resolve', 'Hunters Bond');

INSERT INTO armor (name, set_name, part, rarity, defense, fire_resistance, water_resistance, ice_resistance, thunder_resistance, dragon_resistance) VALUES
    ('Scout Cap', 'Scout', 'helm', 2, 20, 1, 1, 0, 0, 0),
    ('Scout Vest', 'Scout', 'chest', 2, 22, 0, 1, 1, 0, 0),
    ('Scout Gloves', 'Scout', 'arm', 2, 20, 0, 0, 1, 1, 0),
    ('Scout Belt', 'Scout', 'waist', 2, 20, 1, 0, 0, 1, 0),
    ('Scout Boots', 'Scout', 'leg', 2, 22, 0, 0, 0, 0, 2),
    ('Cinder Helm', 'Cinder', 'helm', 5, 60, 3, -2, 1, 0, -1),
    ('Cinder Mail', 'Cinder', 'chest', 5, 62, 3, -2, 1, 0, -1),
    ('Cinder Vambraces', 'Cinder', 'arm', 5, 60, 3, -2, 1, 0, -1),
    ('Cinder Coil', 'Cinder', 'waist', 5, 60, 3, -2, 1, 0, -1),
    ('Cinder Greaves', 'Cinder', 'leg', 5, 62, 3, -2, 1, 0, -1),
    ('Thorn Helm', 'Thorn', 'helm', 6, 72, -2, 2, 0, 3, 1),
    ('Thorn Plate', 'Thorn', 'chest', 6, 74, -2, 2, 0, 3, 1),
    ('Thorn Gauntlets', 'Thorn', 'arm', 6, 72, -2, 2, 0, 3, 1),
    ('Thorn Tassets', 'Thorn', 'waist', 6, 72, -2, 2, 0, 3, 1),
    ('Thorn Sabatons', 'Thorn', 'leg', 6, 74, -2, 2, 0, 3, 1);

INSERT INTO armor_set_bonus (armor_name, set_bonus_name) VALUES
    ('Cinder Helm', 'Cinder Pact'), ('Cinder Mail', 'Cinder Pact'), ('Cinder Vambraces', 'Cinder Pact'),
    ('Cinder Coil', 'Cinder Pact'), ('Cinder Greaves', 'Cinder Pact'),
    ('Thorn Helm', 'Thorn Resolve'), ('Thorn Plate', 'Thorn Resolve'), ('Thorn Gauntlets', 'Thorn Resolve'),
    ('Thorn Tassets', 'Thorn Resolve'), ('Thorn Sabatons', 'Thorn Resolve');

INSERT INTO armor_group_bonus (armor_name, group_bonus_name) VALUES
    ('Cinder Mail', 'Hunters Bond'), ('Cinder Coil', 'Hunters Bond'), ('Cinder Greaves', 'Hunters Bond'),
    ('Thorn Helm', 'Hunters Bond'), ('Thorn Plate', 'Hunters Bond'), ('Thorn Tassets', 'Hunters Bond');

INSERT INTO armor_skill (armor_name, skill_name, level, sort_order) VALUES
    ('Scout Cap', 'Swift Gather', 1, 1),
    ('Scout Vest', 'Thick Skin', 1, 1),
    ('Scout Gloves', 'Keen Eye', 1, 1),
    ('Scout Belt', 'Handicraft', 1, 1),
    ('Scout Boots', 'Raw Might', 1, 1),
    ('Cinder Helm', 'Raw Might', 1, 1), ('Cinder Helm', 'Flame Attunement', 1, 2),
    ('Cinder Mail', 'Flame Attunement', 2, 1),
    ('Cinder Vambraces', 'Raw Might', 1, 1), ('Cinder Vambraces', 'Fury Trigger', 1, 2),
    ('Cinder Coil', 'Brutal Strike', 1, 1),
    ('Cinder Greaves', 'Raw Might', 1, 1), ('Cinder Greaves', 'Last Stand', 1, 2),
    ('Thorn Helm', 'Keen Eye', 2, 1),
    ('Thorn Plate', 'Weak Spot Hunter', 1, 1), ('Thorn Plate', 'Thick Skin', 1, 2),
    ('Thorn Gauntlets', 'Handicraft', 2, 1),
    ('Thorn Tassets', 'Keen Eye', 1, 1), ('Thorn Tassets', 'Protective Polish', 1, 2),
    ('Thorn Sabatons', 'Weak Spot Hunter', 1, 1), ('Thorn Sabatons', 'Brutal Strike', 1, 2);

INSERT INTO armor_slot (armor_name, level, count) VALUES
    ('Scout Cap', 1, 1), ('Scout Vest', 1, 2), ('Scout Belt', 1, 1), ('Scout Boots', 2, 1),
    ('Cinder Helm', 2, 1), ('Cinder Helm', 1, 1), ('Cinder Mail', 3, 1), ('Cinder Vambraces', 1, 2),
    ('Cinder Coil', 2, 2), ('Cinder Greaves', 1, 1),
    ('Thorn Helm', 3, 1), ('Thorn Helm', 1, 1), ('Thorn Plate', 2, 1), ('Thorn Gauntlets', 2, 1),
    ('Thorn Gauntlets', 1, 1), ('Thorn Tassets', 1, 3), ('Thorn Sabatons', 3, 1);

INSERT INTO armor_craft (armor_name, zenny) VALUES
    ('Scout Cap', 300), ('Scout Vest', 300), ('Scout Gloves', 300), ('Scout Belt', 300), ('Scout Boots', 300),
    ('Cinder Helm', 2400), ('Cinder Mail', 2400), ('Cinder Vambraces', 2400), ('Cinder Coil', 2400), ('Cinder Greaves', 2400),
    ('Thorn Helm', 3600), ('Thorn Plate', 3600), ('Thorn Gauntlets', 3600), ('Thorn Tassets', 3600), ('Thorn Sabatons', 3600);

INSERT INTO armor_craft_material (armor_name, item_name, quantity) VALUES
    ('Scout Cap', 'Tough Hide', 2), ('Scout Cap', 'Dull Ore', 1),
    ('Scout Vest', 'Tough Hide', 3),
    ('Scout Gloves', 'Tough Hide', 2), ('Scout Gloves', 'Glow Moss', 1),
    ('Scout Belt', 'Tough Hide', 2), ('Scout Belt', 'Binding Resin', 1),
    ('Scout Boots', 'Tough Hide', 2), ('Scout Boots', 'Dull Ore', 2),
    ('Cinder Helm', 'Ember Scale', 3), ('Cinder Helm', 'Ember Fang', 1),
    ('Cinder Mail', 'Ember Scale', 4), ('Cinder Mail', 'Bright Ore', 2),
    ('Cinder Vambraces', 'Ember Scale', 2), ('Cinder Vambraces', 'Ember Fang', 2),
    ('Cinder Coil', 'Ember Scale', 3), ('Cinder Coil', 'Binding Resin', 2),
    ('Cinder Greaves', 'Ember Fang', 2), ('Cinder Greaves', 'Ember Gem', 1),
    ('Thorn Helm', 'Thorn Shard', 3), ('Thorn Helm', 'Thorn Horn', 1),
    ('Thorn Plate', 'Thorn Shard', 4), ('Thorn Plate', 'Thorn Jewel', 1),
    ('Thorn Gauntlets', 'Thorn Shard', 3), ('Thorn Gauntlets', 'Bright Ore', 2),
    ('Thorn Tassets', 'Thorn Horn', 2), ('Thorn Tassets', 'Binding Resin', 1),
    ('Thorn Sabatons', 'Thorn Shard', 2), ('Thorn Sabatons', 'Thorn Horn', 2);

-- Weapons -----------------------------------------------------------------------------------

INSERT INTO weapon (name, type, sort_order, rarity, display_attack, true_attack, affinity, defense_bonus, element, element_value,
        sharpness_red, sharpness_orange, sharpness_yellow, sharpness_green, sharpness_blue, sharpness_white, sharpness_purple,
        handicraft_red, handicraft_orange, handicraft_yellow, handicraft_green, handicraft_blue, handicraft_white, handicraft_purple) VALUES
    ('Iron Cleaver', 'great_sword', 1, 1, 400, 100, 0, 0, 'none', 0, 60, 50, 60, 60, 0, 0, 0, 0, 0, 0, 30, 20, 0, 0),
    ('Iron Cleaver II', 'great_sword', 2, 3, 560, 140, 0, 0, 'none', 0, 50, 50, 60, 70, 30, 0, 0, 0, 0, 0, 0, 30, 20, 0),
    ('Cinder Cleaver', 'great_sword', 3, 5, 720, 180, -10, 0, 'fire', 240, 40, 40, 50, 80, 60, 20, 0, 0, 0, 0, 0, 0, 40, 10),
    ('Relic Greatblade VI', 'great_sword', 4, 6, 760, 190, 0, 0, 'none', 0, 40, 40, 40, 80, 60, 30, 0, 0, 0, 0, 0, 0, 50, 0),
    ('Relic Greatblade VII', 'great_sword', 5, 7, 800, 200, 0, 0, 'none', 0, 40, 40, 40, 80, 60, 40, 0, 0, 0, 0, 0, 0, 40, 10),
    ('Relic Greatblade VIII', 'great_sword', 6, 8, 840, 210, 5, 0, 'none', 0, 40, 40, 40, 70, 60, 40, 10, 0, 0, 0, 0, 0, 20, 30),
    ('Scout Blade', 'long_sword', 1, 1, 300, 100, 5, 0, 'none', 0, 50, 50, 60, 70, 20, 0, 0, 0, 0, 0, 0, 30, 20, 0),
    ('Scout Blade II', 'long_sword', 2, 3, 420, 140, 5, 0, 'none', 0, 40, 40, 60, 80, 40, 10, 0, 0, 0, 0, 0, 0, 40, 10),
    ('Thorn Katana', 'long_sword', 3, 6, 570, 190, 10, 10, 'thunder', 200, 30, 40, 50, 80, 60, 40, 0, 0, 0, 0, 0, 0, 30, 20),
    ('Relic Longblade VIII', 'long_sword', 4, 8, 630, 210, 0, 0, 'none', 0, 40, 40, 40, 80, 60, 30, 10, 0, 0, 0, 0, 0, 20, 30),
    ('Gear Axe', 'switch_axe', 1, 2, 350, 100, 0, 0, 'none', 0, 60, 60, 60, 50, 20, 0, 0, 0, 0, 0, 0, 40, 10, 0),
    ('Gear Axe II', 'switch_axe', 2, 4, 490, 140, 0, 0, 'none', 0, 50, 50, 60, 70, 40, 0, 0, 0, 0, 0, 0, 20, 30, 0),
    ('Cinder Axe', 'switch_axe', 3, 5, 630, 180, 0, 0, 'fire', 300, 40, 50, 50, 80, 50, 20, 0, 0, 0, 0, 0, 0, 40, 10),
    ('Relic Switchblade VIII', 'switch_axe', 4, 8, 735, 210, 0, 0, 'none', 0, 40, 40, 50, 80, 60, 30, 0, 0, 0, 0, 0, 0, 30, 20);

INSERT INTO weapon_skill (weapon_name, skill_name, level, sort_order) VALUES
    ('Iron Cleaver II', 'Bare Strength', 1, 1),
    ('Cinder Cleaver', 'Element Crit', 1, 1),
    ('Scout Blade II', 'Focus Mastery', 1, 1),
    ('Thorn Katana', 'Focus Mastery', 2, 1), ('Thorn Katana', 'Wound Exploit', 1, 2),
    ('Gear Axe II', 'Bare Strength', 1, 1),
    ('Cinder Axe', 'Element Crit', 2, 1);

INSERT INTO weapon_slot (weapon_name, level, count) VALUES
    ('Iron Cleaver', 1, 1), ('Iron Cleaver II', 2, 1), ('Cinder Cleaver', 3, 1), ('Cinder Cleaver', 1, 1),
    ('Relic Greatblade VI', 3, 1), ('Relic Greatblade VII', 3, 1), ('Relic Greatblade VII', 1, 1), ('Relic Greatblade VIII', 3, 2),
    ('Scout Blade', 1, 1), ('Scout Blade II', 2, 1), ('Thorn Katana', 3, 1), ('Thorn Katana', 1, 1), ('Relic Longblade VIII', 3, 2),
    ('Gear Axe', 1, 1), ('Gear Axe II', 2, 1), ('Cinder Axe', 2, 1), ('Cinder Axe', 1, 1), ('Relic Switchblade VIII', 3, 1);

INSERT INTO weapon_special (weapon_name, phial_type, phial_value) VALUES
    ('Gear Axe', 'power', 0),
    ('Gear Axe II', 'power', 0),
    ('Cinder Axe', 'element', 300),
    ('Relic Switchblade VIII', 'power', 0);

INSERT INTO weapon_craft (weapon_name, kind, zenny, parent_name) VALUES
    ('Iron Cleaver', 'forge', 500, NULL),
    ('Iron Cleaver II', 'forge', 2200, NULL),
    ('Iron Cleaver II', 'upgrade', 1200, 'Iron Cleaver'),
    ('Cinder Cleaver', 'upgrade', 4000, 'Iron Cleaver II'),
    ('Scout Blade', 'forge', 500, NULL),
    ('Scout Blade II', 'upgrade', 1200, 'Scout Blade'),
    ('Thorn Katana', 'upgrade', 5000, 'Scout Blade II'),
    ('Gear Axe', 'forge', 600, NULL),
    ('Gear Axe II', 'upgrade', 1400, 'Gear Axe'),
    ('Cinder Axe', 'forge', 4500, NULL);

INSERT INTO weapon_craft_material (weapon_name, kind, item_name, quantity) VALUES
    ('Iron Cleaver', 'forge', 'Dull Ore', 3),
    ('Iron Cleaver II', 'forge', 'Dull Ore', 4), ('Iron Cleaver II', 'forge', 'Bright Ore', 2),
    ('Iron Cleaver II', 'upgrade', 'Bright Ore', 2),
    ('Cinder Cleaver', 'upgrade', 'Ember Scale', 3), ('Cinder Cleaver', 'upgrade', 'Ember Fang', 2),
    ('Scout Blade', 'forge', 'Dull Ore', 2), ('Scout Blade', 'forge', 'Tough Hide', 1),
    ('Scout Blade II', 'upgrade', 'Bright Ore', 2),
    ('Thorn Katana', 'upgrade', 'Thorn Shard', 3), ('Thorn Katana', 'upgrade', 'Thorn Horn', 2),
    ('Gear Axe', 'forge', 'Dull Ore', 3),
    ('Gear Axe II', 'upgrade', 'Bright Ore', 2), ('Gear Axe II', 'upgrade', 'Binding Resin', 1),
    ('Cinder Axe', 'forge', 'Ember Scale', 4), ('Cinder Axe', 'forge', 'Ember Gem', 1);

-- Decorations and charms --------------------------------------------------------------------

INSERT INTO decoration (name, slot_level, type, sort_order) VALUES
    ('Keen Jewel 1', 1, 'equipment', 1),
    ('Sturdy Jewel 1', 1, 'equipment', 2),
    ('Flame Jewel 1', 1, 'equipment', 3),
    ('Crafter Jewel 2', 2, 'equipment', 4),
    ('Might Jewel 2', 2, 'equipment', 5),
    ('Weakspot Jewel 2', 2, 'equipment', 6),
    ('Brutal Jewel 3', 3, 'equipment', 7),
    ('Keen Jewel 3', 3, 'equipment', 8),
    ('Might Keen Jewel 3', 3, 'equipment', 9),
    ('Edge Jewel 1', 1, 'weapon', 10),
    ('Bare Jewel 2', 2, 'weapon', 11),
    ('Focus Jewel 2', 2, 'weapon', 12),
    ('Wound Jewel 3', 3, 'weapon', 13);

INSERT INTO decoration_skill (decoration_name, skill_name, level, sort_order) VALUES
    ('Keen Jewel 1', 'Keen Eye', 1, 1),
    ('Sturdy Jewel 1', 'Thick Skin', 1, 1),
    ('Flame Jewel 1', 'Flame Attunement', 1, 1),
    ('Crafter Jewel 2', 'Handicraft', 1, 1),
    ('Might Jewel 2', 'Raw Might', 1, 1),
    ('Weakspot Jewel 2', 'Weak Spot Hunter', 1, 1),
    ('Brutal Jewel 3', 'Brutal Strike', 1, 1),
    ('Keen Jewel 3', 'Keen Eye', 2, 1),
    ('Might Keen Jewel 3', 'Raw Might', 1, 1), ('Might Keen Jewel 3', 'Keen Eye', 1, 2),
    ('Edge Jewel 1', 'Element Crit', 1, 1),
    ('Bare Jewel 2', 'Bare Strength', 1, 1),
    ('Focus Jewel 2', 'Focus Mastery', 1, 1),
    ('Wound Jewel 3', 'Wound Exploit', 1, 1);

INSERT INTO charm (name, sort_order) VALUES
    ('Might Charm I', 1), ('Might Charm II', 2), ('Might Charm III', 3),
    ('Keen Charm I', 4), ('Keen Charm II', 5), ('Crafter Charm I', 6);

INSERT INTO charm_skill (charm_name, skill_name, level) VALUES
    ('Might Charm I', 'Raw Might', 1),
    ('Might Charm II', 'Raw Might', 2),
    ('Might Charm III', 'Raw Might', 3),
    ('Keen Charm I', 'Keen Eye', 1),
    ('Keen Charm II', 'Keen Eye', 2), ('Keen Charm II', 'Thick Skin', 1),
    ('Crafter Charm I', 'Handicraft', 1);

INSERT INTO charm_craft (charm_name, zenny, parent_name) VALUES
    ('Might Charm I', 1000, NULL),
    ('Might Charm II', 2000, 'Might Charm I'),
    ('Might Charm III', 4000, 'Might Charm II'),
    ('Keen Charm I', 1200, NULL),
    ('Keen Charm II', 2500, 'Keen Charm I'),
    ('Crafter Charm I', 1500, NULL);

INSERT INTO charm_craft_material (charm_name, item_name, quantity) VALUES
    ('Might Charm I', 'Dull Ore', 2), ('Might Charm I', 'Glow Moss', 1),
    ('Might Charm II', 'Bright Ore', 2), ('Might Charm II', 'Ember Scale', 1),
    ('Might Charm III', 'Ember Gem', 1), ('Might Charm III', 'Relic Fragment', 1),
    ('Keen Charm I', 'Glow Moss', 2),
    ('Keen Charm II', 'Thorn Shard', 2), ('Keen Charm II', 'Binding Resin', 1),
    ('Crafter Charm I', 'Sap Bulb', 2), ('Crafter Charm I', 'Dull Ore', 1);

-- Monsters ----------------------------------------------------------------------------------

INSERT INTO monster (name, sort_order, species) VALUES
    ('Cindermaw', 1, 'scaled_drake'),
    ('Thornback', 2, 'horned_beast');

INSERT INTO monster_hitzone (monster_name, part_name, sever, blunt, shot, fire, water, ice, thunder, dragon, stun) VALUES
    ('Cindermaw', 'head', 70, 75, 60, 0, 25, 15, 10, 5, 100),
    ('Cindermaw', 'neck', 50, 45, 45, 0, 20, 10, 10, 5, 0),
    ('Cindermaw', 'back', 35, 40, 30, 0, 15, 10, 5, 5, 0),
    ('Cindermaw', 'wing', 55, 40, 65, 0, 30, 20, 10, 5, 0),
    ('Cindermaw', 'tail', 60, 35, 40, 0, 20, 15, 10, 5, 0),
    ('Thornback', 'head', 55, 65, 45, 15, 5, 10, 30, 20, 100),
    ('Thornback', 'horn', 30, 45, 25, 10, 0, 5, 25, 15, 50),
    ('Thornback', 'body', 40, 40, 35, 15, 5, 10, 20, 15, 0),
    ('Thornback', 'foreleg', 45, 35, 40, 20, 5, 10, 25, 15, 0),
    ('Thornback', 'tail', 50, 30, 45, 20, 5, 10, 25, 15, 0);

INSERT INTO monster_weakness (monster_name, status, level) VALUES
    ('Cindermaw', 'poison', 2), ('Cindermaw', 'sleep', 1), ('Cindermaw', 'paralysis', 3), ('Cindermaw', 'blast', 1),
    ('Thornback', 'poison', 1), ('Thornback', 'sleep', 2), ('Thornback', 'paralysis', 1), ('Thornback', 'blast', 3);

-- Items, rewards, quests and combinations ---------------------------------------------------

INSERT INTO item (name, rarity) VALUES
    ('Dull Ore', 1), ('Glow Moss', 1), ('Sap Bulb', 1), ('Tough Hide', 2), ('Binding Resin', 2), ('Bright Ore', 3),
    ('Ember Scale', 4), ('Ember Fang', 5), ('Ember Gem', 7), ('Thorn Shard', 4), ('Thorn Horn', 5), ('Thorn Jewel', 7),
    ('Relic Fragment', 6);

INSERT INTO monster_reward (monster_name, rank, kind, item_name, chance) VALUES
    ('Cindermaw', 'low', 'carve', 'Ember Scale', 40),
    ('Cindermaw', 'low', 'target_reward', 'Ember Scale', 30),
    ('Cindermaw', 'low', 'broken_part', 'Ember Fang', 50),
    ('Cindermaw', 'high', 'carve', 'Ember Scale', 35),
    ('Cindermaw', 'high', 'carve_severed', 'Ember Fang', 60),
    ('Cindermaw', 'high', 'broken_part', 'Ember Gem', 5),
    ('Thornback', 'low', 'carve', 'Thorn Shard', 45),
    ('Thornback', 'low', 'target_reward', 'Thorn Horn', 20),
    ('Thornback', 'low', 'drop', 'Tough Hide', 50),
    ('Thornback', 'high', 'carve', 'Thorn Horn', 30),
    ('Thornback', 'high', 'wound_destroyed', 'Thorn Jewel', 3),
    ('Thornback', 'high', 'tempered_wound_destroyed', 'Thorn Jewel', 8);

-- Thornback is in no high-rank quest, so its high-rank drops stay monster-level sources
INSERT INTO quest (quest_id, rank, drop_rank, level, category) VALUES
    ('q_ore_delivery', 'low', 'low', 1, 'optional'),
    ('q_cinder_hunt', 'low', 'low', 3, 'assigned'),
    ('q_thorn_hunt', 'low', 'low', 4, 'optional'),
    ('q_twin_terror', 'low', 'low', 5, 'challenge'),
    ('q_ash_skies', 'high', 'high', 6, 'optional'),
    ('q_ember_festival', 'high', 'high', 7, 'event');

INSERT INTO quest_monster (quest_id, monster_name) VALUES
    ('q_cinder_hunt', 'Cindermaw'),
    ('q_thorn_hunt', 'Thornback'),
    ('q_twin_terror', 'Cindermaw'), ('q_twin_terror', 'Thornback'),
    ('q_ash_skies', 'Cindermaw'),
    ('q_ember_festival', 'Cindermaw');

INSERT INTO quest_reward (quest_id, item_name, chance) VALUES
    ('q_ore_delivery', 'Dull Ore', 80),
    ('q_ore_delivery', 'Bright Ore', NULL),
    ('q_cinder_hunt', 'Ember Scale', 25),
    ('q_twin_terror', 'Relic Fragment', 15),
    ('q_ember_festival', 'Ember Gem', 10),
    ('q_ember_festival', 'Relic Fragment', 20);

INSERT INTO item_combination (recipe_no, output_item_name, quantity) VALUES
    (1, 'Binding Resin', 1),
    (2, 'Bright Ore', 1);

INSERT INTO item_combination_ingredient (recipe_no, item_name) VALUES
    (1, 'Glow Moss'), (1, 'Sap Bulb'),
    (2, 'Dull Ore'), (2, 'Binding Resin');

-- Artian weapons ----------------------------------------------------------------------------

INSERT INTO artian_base (weapon_name, forged_element_value) VALUES
    ('Relic Greatblade VI', 300),
    ('Relic Greatblade VII', 330),
    ('Relic Greatblade VIII', 360),
    ('Relic Longblade VIII', 350),
    ('Relic Switchblade VIII', 380);

INSERT INTO artian_reinforcement_per_stack (weapon_type, bonus_type, value) VALUES
    ('great_sword', 'attack', 6), ('great_sword', 'affinity', 4), ('great_sword', 'element', 30),
    ('great_sword', 'sharpness', 10), ('great_sword', 'capacity', 1),
    ('long_sword', 'attack', 5), ('long_sword', 'affinity', 5), ('long_sword', 'element', 30),
    ('long_sword', 'sharpness', 10), ('long_sword', 'capacity', 1),
    ('switch_axe', 'attack', 5), ('switch_axe', 'affinity', 4), ('switch_axe', 'element', 40),
    ('switch_axe', 'sharpness', 10);

INSERT INTO artian_gogma_tier (weapon_type, bonus_type, tier, value) VALUES
    ('_default', 'attack', 'I', 5), ('_default', 'attack', 'II', 8), ('_default', 'attack', 'III', 12), ('_default', 'attack', 'EX', 15),
    ('_default', 'affinity', 'I', 4), ('_default', 'affinity', 'II', 6), ('_default', 'affinity', 'III', 8), ('_default', 'affinity', 'EX', 10),
    ('_default', 'element', 'I', 30), ('_default', 'element', 'II', 50), ('_default', 'element', 'III', 70), ('_default', 'element', 'EX', 90),
    ('_default', 'sharpness', 'I', 10), ('_default', 'sharpness', 'II', 20), ('_default', 'sharpness', 'III', 30),
    ('great_sword', 'attack', 'EX', 18);

INSERT INTO artian_gogma_focus (focus, attack_delta, affinity_delta, element_delta, reduced_sharpness_color, reduced_sharpness_amount) VALUES
    ('attack', 10, -5, -30, 'white', 20),
    ('affinity', -5, 10, 0, NULL, 0),
    ('element', -5, 0, 60, 'purple', 10);

INSERT INTO artian_gogma_focus_element (focus, weapon_type, element_delta) VALUES
    ('element', 'switch_axe', 80);

-- Motion values and weapon states -----------------------------------------------------------

INSERT INTO motion_value (weapon_type, name, motion_value, element_multiplier, damage_type, required_weapon_state_id, ignores_weapon_state_raw, ignores_weapon_state_element, sort_order) VALUES
    ('great_sword', 'overhead_slash', 48, 1.0, 'sever', NULL, 0, 0, 1),
    ('great_sword', 'wide_sweep', 36, 0.8, 'sever', NULL, 0, 0, 2),
    ('great_sword', 'charged_slash', 110, 1.2, 'sever', NULL, 0, 0, 3),
    ('great_sword', 'shoulder_tackle', 20, 0.0, 'blunt', NULL, 1, 1, 4),
    ('long_sword', 'thrust', 18, 1.0, 'sever', NULL, 0, 0, 1),
    ('long_sword', 'rising_slash', 26, 1.0, 'sever', NULL, 0, 0, 2),
    ('long_sword', 'spirit_slash', 40, 1.0, 'sever', NULL, 0, 0, 3),
    ('long_sword', 'spirit_finisher', 90, 1.5, 'sever', 'focus_red', 0, 0, 4),
    ('switch_axe', 'axe_overhead', 40, 1.0, 'sever', NULL, 0, 0, 1),
    ('switch_axe', 'axe_sweep', 30, 1.0, 'sever', NULL, 0, 0, 2),
    ('switch_axe', 'sword_slash', 32, 1.0, 'sever', NULL, 0, 0, 3),
    ('switch_axe', 'element_burst', 80, 1.3, 'sever', 'amped', 0, 1, 4);

INSERT INTO weapon_state (weapon_type, state_id, localization_id, raw_multiplier, element_multiplier, required_phial_type, required_coating_type, applies_to_all_moves, sort_order) VALUES
    ('great_sword', 'none', NULL, 1.0, 1.0, NULL, NULL, 1, 0),
    ('great_sword', 'tempered', NULL, 1.08, 1.0, NULL, NULL, 0, 1),
    ('long_sword', 'none', NULL, 1.0, 1.0, NULL, NULL, 1, 0),
    ('long_sword', 'focus_white', NULL, 1.05, 1.0, NULL, NULL, 1, 1),
    ('long_sword', 'focus_red', NULL, 1.1, 1.05, NULL, NULL, 1, 2),
    ('switch_axe', 'none', NULL, 1.0, 1.0, NULL, NULL, 1, 0),
    ('switch_axe', 'amped', 'weapon_state:switch_axe:amped_label', 1.1, 1.2, 'power', NULL, 0, 1);

INSERT INTO weapon_state_move (weapon_type, state_id, move_name) VALUES
    ('great_sword', 'tempered', 'charged_slash'),
    ('switch_axe', 'amped', 'sword_slash'),
    ('switch_axe', 'amped', 'element_burst');

-- Localization ------------------------------------------------------------------------------

-- enum labels
INSERT INTO localization (id, lang, text) VALUES
    ('armor_part:helm', 'en', 'Head'), ('armor_part:chest', 'en', 'Chest'), ('armor_part:arm', 'en', 'Arms'),
    ('armor_part:waist', 'en', 'Waist'), ('armor_part:leg', 'en', 'Legs'),
    ('resistance:fire', 'en', 'Fire Res'), ('resistance:water', 'en', 'Water Res'), ('resistance:ice', 'en', 'Ice Res'),
    ('resistance:thunder', 'en', 'Thunder Res'), ('resistance:dragon', 'en', 'Dragon Res'),
    ('weapon_type:great_sword', 'en', 'Great Sword'), ('weapon_type:long_sword', 'en', 'Long Sword'),
    ('weapon_type:sword_and_shield', 'en', 'Sword & Shield'), ('weapon_type:dual_blades', 'en', 'Dual Blades'),
    ('weapon_type:hammer', 'en', 'Hammer'), ('weapon_type:hunting_horn', 'en', 'Hunting Horn'),
    ('weapon_type:lance', 'en', 'Lance'), ('weapon_type:gunlance', 'en', 'Gunlance'),
    ('weapon_type:switch_axe', 'en', 'Switch Axe'), ('weapon_type:charge_blade', 'en', 'Charge Blade'),
    ('weapon_type:insect_glaive', 'en', 'Insect Glaive'), ('weapon_type:light_bowgun', 'en', 'Light Bowgun'),
    ('weapon_type:heavy_bowgun', 'en', 'Heavy Bowgun'), ('weapon_type:bow', 'en', 'Bow'),
    ('weapon_element:none', 'en', 'None'), ('weapon_element:fire', 'en', 'Fire'), ('weapon_element:water', 'en', 'Water'),
    ('weapon_element:ice', 'en', 'Ice'), ('weapon_element:thunder', 'en', 'Thunder'), ('weapon_element:dragon', 'en', 'Dragon'),
    ('weapon_element:poison', 'en', 'Poison'), ('weapon_element:sleep', 'en', 'Sleep'),
    ('weapon_element:paralysis', 'en', 'Paralysis'), ('weapon_element:blast', 'en', 'Blast'),
    ('skill_type:set', 'en', 'Set Bonus Skills'), ('skill_type:group', 'en', 'Group Skills'),
    ('skill_type:weapon', 'en', 'Weapon Skills'), ('skill_type:equipment', 'en', 'Equipment Skills'),
    ('decoration_type:equipment', 'en', 'Armor Decoration'), ('decoration_type:weapon', 'en', 'Weapon Decoration'),
    ('quest_rank:low', 'en', 'Low Rank'), ('quest_rank:high', 'en', 'High Rank'),
    ('reward_kind:target_reward', 'en', 'Target Reward'), ('reward_kind:carve', 'en', 'Carve'),
    ('reward_kind:carve_severed', 'en', 'Carve (Severed)'), ('reward_kind:carve_rotten', 'en', 'Carve (Rotten)'),
    ('reward_kind:carve_rotten_severed', 'en', 'Carve (Rotten, Severed)'),
    ('reward_kind:carve_crystallized', 'en', 'Carve (Crystallized)'), ('reward_kind:broken_part', 'en', 'Broken Part'),
    ('reward_kind:broken_fragment', 'en', 'Broken Fragment'), ('reward_kind:wound_destroyed', 'en', 'Wound Destroyed'),
    ('reward_kind:tempered_wound_destroyed', 'en', 'Tempered Wound Destroyed'),
    ('reward_kind:endemic_capture', 'en', 'Endemic Capture'), ('reward_kind:slinger_gather', 'en', 'Slinger Gather'),
    ('reward_kind:drop', 'en', 'Dropped Material'), ('reward_kind:quest_reward', 'en', 'Quest Reward');

-- skills
INSERT INTO localization (id, lang, text) VALUES
    ('skill:Cinder Blessing', 'en', 'Cinder Blessing'),
    ('skill_desc:Cinder Blessing', 'en', 'Wearing Cinder armor stokes your strikes.'),
    ('skill_lv1:Cinder Blessing', 'en', 'Attack after all boosts x1.03.'),
    ('skill_lv2:Cinder Blessing', 'en', 'Attack after all boosts x1.06.'),
    ('skill:Thorn Ward', 'en', 'Thorn Ward'),
    ('skill_desc:Thorn Ward', 'en', 'Wearing Thorn armor hardens your guard.'),
    ('skill_lv1:Thorn Ward', 'en', 'Reduces damage taken while guarding.'),
    ('skill:Bond Strength', 'en', 'Bond Strength'),
    ('skill_desc:Bond Strength', 'en', 'Hunting gear made to be worn together.'),
    ('skill_lv1:Bond Strength', 'en', 'Attack +8.'),
    ('skill:Element Crit', 'en', 'Element Crit'),
    ('skill_desc:Element Crit', 'en', 'Critical hits deal more elemental damage.'),
    ('skill_lv1:Element Crit', 'en', 'Elemental critical damage x1.05.'),
    ('skill_lv2:Element Crit', 'en', 'Elemental critical damage x1.10.'),
    ('skill_lv3:Element Crit', 'en', 'Elemental critical damage x1.15.'),
    ('skill:Bare Strength', 'en', 'Bare Strength'),
    ('skill_desc:Bare Strength', 'en', 'Boosts attack of weapons without an active element.'),
    ('skill_lv1:Bare Strength', 'en', 'Attack +5 without element.'),
    ('skill_lv2:Bare Strength', 'en', 'Attack +10 without element.'),
    ('skill:Wound Exploit', 'en', 'Wound Exploit'),
    ('skill_desc:Wound Exploit', 'en', 'Hits on wounds deal more damage.'),
    ('skill_lv1:Wound Exploit', 'en', 'Attack x1.05 on wounds.'),
    ('skill_lv2:Wound Exploit', 'en', 'Attack x1.10 on wounds.'),
    ('skill:Focus Mastery', 'en', 'Focus Mastery'),
    ('skill_desc:Focus Mastery', 'en', 'Sharpens your focus; Long Swords gain attack instead.'),
    ('skill_lv1:Focus Mastery', 'en', 'Affinity +3% (Long Sword: attack x1.02).'),
    ('skill_lv2:Focus Mastery', 'en', 'Affinity +6% (Long Sword: attack x1.04).'),
    ('skill_lv3:Focus Mastery', 'en', 'Affinity +9% (Long Sword: attack x1.06).'),
    ('skill:Raw Might', 'en', 'Raw Might'),
    ('skill_desc:Raw Might', 'en', 'Increases attack power.'),
    ('skill_lv1:Raw Might', 'en', 'Attack +3.'),
    ('skill_lv2:Raw Might', 'en', 'Attack +6.'),
    ('skill_lv3:Raw Might', 'en', 'Attack +9, affinity +5%.'),
    ('skill:Keen Eye', 'en', 'Keen Eye'),
    ('skill_desc:Keen Eye', 'en', 'Increases affinity.'),
    ('skill_lv1:Keen Eye', 'en', 'Affinity +4%.'),
    ('skill_lv2:Keen Eye', 'en', 'Affinity +8%.'),
    ('skill_lv3:Keen Eye', 'en', 'Affinity +12%.'),
    ('skill_lv4:Keen Eye', 'en', 'Affinity +16%.'),
    ('skill_lv5:Keen Eye', 'en', 'Affinity +20%.'),
    ('skill:Weak Spot Hunter', 'en', 'Weak Spot Hunter'),
    ('skill_desc:Weak Spot Hunter', 'en', 'Raises affinity against soft spots.'),
    ('skill_lv1:Weak Spot Hunter', 'en', 'Affinity +15% on parts of 45 or more.'),
    ('skill_lv2:Weak Spot Hunter', 'en', 'Affinity +30% on parts of 45 or more.'),
    ('skill:Brutal Strike', 'en', 'Brutal Strike'),
    ('skill_desc:Brutal Strike', 'en', 'Critical hits deal more damage.'),
    ('skill_lv1:Brutal Strike', 'en', 'Critical damage +5%.'),
    ('skill_lv2:Brutal Strike', 'en', 'Critical damage +10%.'),
    ('skill_lv3:Brutal Strike', 'en', 'Critical damage +15%.'),
    ('skill:Flame Attunement', 'en', 'Flame Attunement'),
    ('skill_desc:Flame Attunement', 'en', 'Increases fire damage of fire weapons.'),
    ('skill_lv1:Flame Attunement', 'en', 'Fire +30.'),
    ('skill_lv2:Flame Attunement', 'en', 'Fire +60.'),
    ('skill_lv3:Flame Attunement', 'en', 'Fire +80 and x1.1.'),
    ('skill:Fury Trigger', 'en', 'Fury Trigger'),
    ('skill_desc:Fury Trigger', 'en', 'Attack rises while you are enraged.'),
    ('skill_lv1:Fury Trigger', 'en', 'Attack +10 while active.'),
    ('skill_lv2:Fury Trigger', 'en', 'Attack +15 while active.'),
    ('skill_lv3:Fury Trigger', 'en', 'Attack +20 while active.'),
    ('skill:Last Stand', 'en', 'Last Stand'),
    ('skill_desc:Last Stand', 'en', 'Each faint makes you stronger.'),
    ('skill_lv1:Last Stand', 'en', 'Attack x1.1 after one faint, x1.2 after two.'),
    ('skill:Handicraft', 'en', 'Handicraft'),
    ('skill_desc:Handicraft', 'en', 'Extends the sharpness gauge.'),
    ('skill_lv1:Handicraft', 'en', 'Sharpness +10.'),
    ('skill_lv2:Handicraft', 'en', 'Sharpness +20.'),
    ('skill_lv3:Handicraft', 'en', 'Sharpness +30.'),
    ('skill_lv4:Handicraft', 'en', 'Sharpness +40.'),
    ('skill_lv5:Handicraft', 'en', 'Sharpness +50.'),
    ('skill:Protective Polish', 'en', 'Protective Polish'),
    ('skill_desc:Protective Polish', 'en', 'Sharpening keeps the edge from dulling for a while.'),
    ('skill_lv1:Protective Polish', 'en', 'No sharpness loss for 30 seconds after sharpening.'),
    ('skill_lv2:Protective Polish', 'en', 'No sharpness loss for 60 seconds after sharpening.'),
    ('skill_lv3:Protective Polish', 'en', 'No sharpness loss for 90 seconds after sharpening.'),
    ('skill:Thick Skin', 'en', 'Thick Skin'),
    ('skill_desc:Thick Skin', 'en', 'Increases defense.'),
    ('skill_lv1:Thick Skin', 'en', 'Defense +10.'),
    ('skill_lv2:Thick Skin', 'en', 'Defense +20.'),
    ('skill_lv3:Thick Skin', 'en', 'Defense +30.'),
    ('skill:Swift Gather', 'en', 'Swift Gather'),
    ('skill_desc:Swift Gather', 'en', 'Gather materials faster.'),
    ('skill_lv1:Swift Gather', 'en', 'Gathering speed up.'),
    ('skill_preset:gs_raw', 'en', 'Raw Power'),
    ('skill_preset:gs_crit', 'en', 'Critical Edge'),
    ('skill_preset:ls_focus', 'en', 'Focused Blade'),
    ('skill_preset:sa_element', 'en', 'Burning Phial');

-- bonuses and armor
INSERT INTO localization (id, lang, text) VALUES
    ('set_bonus:Cinder Pact', 'en', 'Cinder Pact'),
    ('set_bonus:Thorn Resolve', 'en', 'Thorn Resolve'),
    ('group_bonus:Hunters Bond', 'en', 'Hunter''s Bond'),
    ('armor_set:Scout', 'en', 'Scout'),
    ('armor_set:Cinder', 'en', 'Cinder'),
    ('armor_set:Thorn', 'en', 'Thorn'),
    ('armor:Scout Cap', 'en', 'Scout Cap'), ('armor:Scout Vest', 'en', 'Scout Vest'),
    ('armor:Scout Gloves', 'en', 'Scout Gloves'), ('armor:Scout Belt', 'en', 'Scout Belt'),
    ('armor:Scout Boots', 'en', 'Scout Boots'),
    ('armor:Cinder Helm', 'en', 'Cinder Helm'), ('armor:Cinder Mail', 'en', 'Cinder Mail'),
    ('armor:Cinder Vambraces', 'en', 'Cinder Vambraces'), ('armor:Cinder Coil', 'en', 'Cinder Coil'),
    ('armor:Cinder Greaves', 'en', 'Cinder Greaves'),
    ('armor:Thorn Helm', 'en', 'Thorn Helm'), ('armor:Thorn Plate', 'en', 'Thorn Plate'),
    ('armor:Thorn Gauntlets', 'en', 'Thorn Gauntlets'), ('armor:Thorn Tassets', 'en', 'Thorn Tassets'),
    ('armor:Thorn Sabatons', 'en', 'Thorn Sabatons');

-- weapons, their special stats and states, and moves
INSERT INTO localization (id, lang, text) VALUES
    ('weapon:Iron Cleaver', 'en', 'Iron Cleaver'), ('weapon:Iron Cleaver II', 'en', 'Iron Cleaver II'),
    ('weapon:Cinder Cleaver', 'en', 'Cinder Cleaver'), ('weapon:Relic Greatblade VI', 'en', 'Relic Greatblade VI'),
    ('weapon:Relic Greatblade VII', 'en', 'Relic Greatblade VII'), ('weapon:Relic Greatblade VIII', 'en', 'Relic Greatblade VIII'),
    ('weapon:Scout Blade', 'en', 'Scout Blade'), ('weapon:Scout Blade II', 'en', 'Scout Blade II'),
    ('weapon:Thorn Katana', 'en', 'Thorn Katana'), ('weapon:Relic Longblade VIII', 'en', 'Relic Longblade VIII'),
    ('weapon:Gear Axe', 'en', 'Gear Axe'), ('weapon:Gear Axe II', 'en', 'Gear Axe II'),
    ('weapon:Cinder Axe', 'en', 'Cinder Axe'), ('weapon:Relic Switchblade VIII', 'en', 'Relic Switchblade VIII'),
    ('phial:power', 'en', 'Power Phial'), ('phial:element', 'en', 'Element Phial'),
    ('weapon_state:none', 'en', 'None'),
    ('weapon_state:great_sword:tempered', 'en', 'Tempered Charge'),
    ('weapon_state:long_sword:label', 'en', 'Focus Gauge'),
    ('weapon_state:long_sword:focus_white', 'en', 'Calm Focus'),
    ('weapon_state:long_sword:focus_red', 'en', 'Blazing Focus'),
    ('weapon_state:switch_axe:amped_label', 'en', 'Amped'),
    ('move:great_sword:overhead_slash', 'en', 'Overhead Slash'),
    ('move:great_sword:wide_sweep', 'en', 'Wide Sweep'),
    ('move:great_sword:charged_slash', 'en', 'Charged Slash'),
    ('move:great_sword:shoulder_tackle', 'en', 'Shoulder Tackle'),
    ('move:long_sword:thrust', 'en', 'Thrust'),
    ('move:long_sword:rising_slash', 'en', 'Rising Slash'),
    ('move:long_sword:spirit_slash', 'en', 'Spirit Slash'),
    ('move:long_sword:spirit_finisher', 'en', 'Spirit Finisher'),
    ('move:switch_axe:axe_overhead', 'en', 'Axe: Overhead Slash'),
    ('move:switch_axe:axe_sweep', 'en', 'Axe: Sweep'),
    ('move:switch_axe:sword_slash', 'en', 'Sword: Slash'),
    ('move:switch_axe:element_burst', 'en', 'Sword: Element Burst');

-- decorations and charms
INSERT INTO localization (id, lang, text) VALUES
    ('decoration:Keen Jewel 1', 'en', 'Keen Jewel [1]'), ('decoration:Sturdy Jewel 1', 'en', 'Sturdy Jewel [1]'),
    ('decoration:Flame Jewel 1', 'en', 'Flame Jewel [1]'), ('decoration:Crafter Jewel 2', 'en', 'Crafter Jewel [2]'),
    ('decoration:Might Jewel 2', 'en', 'Might Jewel [2]'), ('decoration:Weakspot Jewel 2', 'en', 'Weakspot Jewel [2]'),
    ('decoration:Brutal Jewel 3', 'en', 'Brutal Jewel [3]'), ('decoration:Keen Jewel 3', 'en', 'Keen Jewel II [3]'),
    ('decoration:Might Keen Jewel 3', 'en', 'Might/Keen Jewel [3]'), ('decoration:Edge Jewel 1', 'en', 'Edge Jewel [1]'),
    ('decoration:Bare Jewel 2', 'en', 'Bare Jewel [2]'), ('decoration:Focus Jewel 2', 'en', 'Focus Jewel [2]'),
    ('decoration:Wound Jewel 3', 'en', 'Wound Jewel [3]'),
    ('charm:Might Charm I', 'en', 'Might Charm I'), ('charm:Might Charm II', 'en', 'Might Charm II'),
    ('charm:Might Charm III', 'en', 'Might Charm III'), ('charm:Keen Charm I', 'en', 'Keen Charm I'),
    ('charm:Keen Charm II', 'en', 'Keen Charm II'), ('charm:Crafter Charm I', 'en', 'Crafter Charm I');

-- monsters
INSERT INTO localization (id, lang, text) VALUES
    ('monster:Cindermaw', 'en', 'Cindermaw'),
    ('monster:Thornback', 'en', 'Thornback'),
    ('species:scaled_drake', 'en', 'Scaled Drake'),
    ('species:horned_beast', 'en', 'Horned Beast'),
    ('monster_fight:Cindermaw', 'en', 'Breathes fire from the air; break the wings to ground it.'),
    ('monster_fight:Thornback', 'en', 'Charges head first; its horn softens once broken.'),
    ('monster_hitzone:head', 'en', 'Head'), ('monster_hitzone:neck', 'en', 'Neck'), ('monster_hitzone:back', 'en', 'Back'),
    ('monster_hitzone:wing', 'en', 'Wings'), ('monster_hitzone:tail', 'en', 'Tail'), ('monster_hitzone:horn', 'en', 'Horn'),
    ('monster_hitzone:body', 'en', 'Body'), ('monster_hitzone:foreleg', 'en', 'Forelegs');

-- items and quests
INSERT INTO localization (id, lang, text) VALUES
    ('item:Dull Ore', 'en', 'Dull Ore'), ('item_desc:Dull Ore', 'en', 'A common ore found in rocky walls.'),
    ('item:Glow Moss', 'en', 'Glow Moss'), ('item_desc:Glow Moss', 'en', 'Moss that shines faintly at night.'),
    ('item:Sap Bulb', 'en', 'Sap Bulb'), ('item_desc:Sap Bulb', 'en', 'A sticky bulb full of sap.'),
    ('item:Tough Hide', 'en', 'Tough Hide'), ('item_desc:Tough Hide', 'en', 'A thick hide used for light armor.'),
    ('item:Binding Resin', 'en', 'Binding Resin'), ('item_desc:Binding Resin', 'en', 'Glue made from moss and sap.'),
    ('item:Bright Ore', 'en', 'Bright Ore'), ('item_desc:Bright Ore', 'en', 'A refined ore for sturdier gear.'),
    ('item:Ember Scale', 'en', 'Ember Scale'), ('item_desc:Ember Scale', 'en', 'A scale still warm to the touch.'),
    ('item:Ember Fang', 'en', 'Ember Fang'), ('item_desc:Ember Fang', 'en', 'A fang that glows like coal.'),
    ('item:Ember Gem', 'en', 'Ember Gem'), ('item_desc:Ember Gem', 'en', 'A rare gem formed in a burning heart.'),
    ('item_note:Ember Gem', 'en', 'Best chance: break the wings in high rank.'),
    ('item:Thorn Shard', 'en', 'Thorn Shard'), ('item_desc:Thorn Shard', 'en', 'A sharp shard of hardened shell.'),
    ('item:Thorn Horn', 'en', 'Thorn Horn'), ('item_desc:Thorn Horn', 'en', 'A heavy, twisted horn.'),
    ('item:Thorn Jewel', 'en', 'Thorn Jewel'), ('item_desc:Thorn Jewel', 'en', 'A jewel grown inside an old wound.'),
    ('item:Relic Fragment', 'en', 'Relic Fragment'), ('item_desc:Relic Fragment', 'en', 'A piece of an ancient weapon.'),
    ('item:Powercharm', 'en', 'Powercharm'), ('item:Demondrug', 'en', 'Demondrug'),
    ('item:Mega Demondrug', 'en', 'Mega Demondrug'), ('item:Might Seed', 'en', 'Might Seed'),
    ('item:Might Pill', 'en', 'Might Pill'), ('item:Demon Powder', 'en', 'Demon Powder'),
    ('item:Food Attack', 'en', 'Meal Attack Boost'), ('item:Food Attack (S)', 'en', 'Meal Attack Boost (S)'),
    ('item:Food Attack (L)', 'en', 'Meal Attack Boost (L)'),
    ('quest:q_ore_delivery', 'en', 'Ore for the Forge'),
    ('quest:q_cinder_hunt', 'en', 'Embers in the Valley'),
    ('quest:q_thorn_hunt', 'en', 'Horns at Dusk'),
    ('quest:q_twin_terror', 'en', 'Twin Terror'),
    ('quest:q_ash_skies', 'en', 'Ash-Filled Skies'),
    ('quest:q_ember_festival', 'en', 'Festival of Embers');

-- a few French rows: the device language wins, English fills the gaps
INSERT INTO localization (id, lang, text) VALUES
    ('skill:Raw Might', 'fr', 'Force brute'),
    ('monster:Cindermaw', 'fr', 'Gueule-de-braise'),
    ('weapon_type:great_sword', 'fr', 'Grande épée');

COMMIT;
